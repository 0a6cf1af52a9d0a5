package prompt

/** A message dialog kept until its screen can show it: its title, message and tag. */
class PromptInfo(val title: String, val message: String, val tag: String?)
