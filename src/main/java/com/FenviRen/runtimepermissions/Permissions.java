/*
 * Three outcomes a runtime permission lookup can report: granted, denied, or not found.
 */
package com.FenviRen.runtimepermissions;

enum Permissions {
    GRANTED, DENIED, NOT_FOUND
}
