/*
 * Empty model class with no fields or methods; its instances carry no data.
 */
package com.ixvanor.school.model;

public class AddChildModel {
}
