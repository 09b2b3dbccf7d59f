/*
 * Adds nothing to SignInParentModel and only gives that model a second type name.
 */
package com.ixvanor.school.model;

public class SignInTeacherDetailsModel extends SignInParentModel {
}
