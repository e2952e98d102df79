/*
 * Shared user-facing text; CouponCodeCallback toasts something_went_wrong on any failure.
 */
package com.valmerix

object M {
    const val something_went_wrong = "Something went wrong"
}
