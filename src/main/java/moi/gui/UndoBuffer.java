/*
 * Keeps a fixed number of undo snapshots, newest at index 0. A push shifts each entry one slot up,
 * which drops whatever sat in the last slot. A pop takes index 0 and shifts the rest down. count
 * alone tells how many slots are live.
 */
package moi.gui;

import java.util.Date;

class UndoBuffer 
{
	private UndoData  [] buffer;
	private int          size;
	/**
	 * Stays between 0 and size; after a pop the last slot still holds a copy of its old entry, so
	 * only count marks live snapshots.
	 */
	private int          count  = 0;

    public UndoBuffer(int iNumberOfStacks) 
    {
		buffer = new UndoData[iNumberOfStacks];
		size   = iNumberOfStacks;
    }

    public void push(UndoData undoData) 
    {
		undoData.timeMarker = (new Date()).toString();
		if (UndoManager.debug) {
	    	System.err.println("UndoData push() Comming in count = "+count);
	    	System.err.println("undoData.timeMarker = "+undoData.timeMarker);
		}
		// Copies go from the top slot down to slot 1, so each entry moves before its slot is
		// overwritten; with size 10, slot 9 takes slot 8, down to slot 1 taking slot 0.
		int c = size-1; 		   
		do {
	    	if (UndoManager.debug) {	
				System.err.println("Sifting data up");
	    	}			
	    	buffer[c] = buffer[c-1];
		} while( --c != 0 );
		buffer[0] = undoData;
		count++;
		if ( count > size) {
	    	count = size;
		}

		if (UndoManager.debug) {
	    	System.err.println("UndoData push() Comming OUT count = "+count);
	    	System.err.println("Dump Undo Stack");
	    	for (int i = 0; i < size; i++)  // Don't put this in the above loop, this debugging only.
	    	{
				if ( buffer[i] != null ){
		    		System.err.println("Sifting data up Entry"+i+" "+buffer[i].timeMarker);
				} else {
		    		System.err.println("value is null for this index = "+i);
				}		
	    	}	
		}

    }
	
    public UndoData pop() 
    {
		UndoData undoData = buffer[0];
		if (UndoManager.debug) {
	    	System.err.println("UndoData pop() Comming in count = "+count);
	    	System.err.println("undoData.timeMarker = "+undoData.timeMarker);
		}
		for (int i = 0; i < size-1; i++) {
	    	buffer[i] = buffer[i+1];
		}
		// Nothing here keeps count from going below zero, so callers check empty() before popping.
		count--;

		if (UndoManager.debug) {
	    	System.err.println("UndoData pop() Comming OUT count = "+count);
	    	System.err.println("Dump Undo Stack");
	    	for (int i = 0; i < size; i++)  // Don't put this in the above loop, this debugging only.
	    	{
				if ( buffer[i] != null ){
		    		System.err.println("Sifting data up Entry"+i+" "+buffer[i].timeMarker);
				} else {
		    		System.err.println("value is null for this index = "+i);
				}		
	    	}	
		}
		return undoData;
	}

	public boolean empty()
	{
		if (count == 0) {
	    	return true;
		}
		return false;
	}
}
