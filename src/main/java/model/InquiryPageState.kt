package model

/** A question page after the guide: its title, subtitle and the answers offered. */
data class InquiryPageState(val title: String, val subTitle: String, val list: List<InquiryOption>)
