package com.zenlatec.myworld2;

/**
 * Something that fires in a platform level at a map cell.
 */
public class Trigger {
    /**
     * The cell is given by column and row; nothing here checks their range.
     */
    public int col;
    public int row;
}
