/*
 * Groups the int item codes ITEM_DEFAULT, ITEM_UNEDIT, ITEM_EDIT and ITEM_SPACE; the private
 * constructor blocks creating instances.
 */
package com.fenlavio.utils;

public class APPConst
{
    
    private APPConst()
    {
        
    }
    
    public static final int ITEM_DEFAULT = 0;
    
    public static final int ITEM_UNEDIT = 1;
    
    public static final int ITEM_EDIT = 2;
    
    public static final int ITEM_SPACE = 5;
    
}
