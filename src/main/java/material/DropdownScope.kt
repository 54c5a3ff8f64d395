package material

/** An exposed drop-down menu's box: whether the menu is [expanded], and who is told to change it. */
class DropdownScope(val onExpandedChange: (Boolean) -> Unit) {
    @Volatile
    var expanded = false
}
