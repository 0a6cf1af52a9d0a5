package permission

/** The office reader's permission helper; OfficeReaderActivity keeps a slot for one (permissionHelper), which nothing fills yet. */
class PermissionHelper
