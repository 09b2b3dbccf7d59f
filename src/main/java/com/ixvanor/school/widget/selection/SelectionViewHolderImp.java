package com.ixvanor.school.widget.selection;

/**
 * Declares no members and implements no interface.
 */
public class SelectionViewHolderImp
{
}
