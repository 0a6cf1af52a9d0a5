package gpufilter

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup

/** The passes of a filter chain run one after another. */
class FilterGroup(filters: List<AdjustableFilter>) : GPUImageFilterGroup(filters)
