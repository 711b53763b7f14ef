/*
 * Computes item offsets for a RecyclerView grid. Mode 0 splits spacing across spanCount columns so
 * each column gets the same total inset. Mode 1, and any mode other than 0, puts spacing on the
 * left of every item and also on the right of the last column, taking the column count from the
 * layout manager. Every mode adds top spacing to positions below the column count and bottom
 * spacing to every item. Drawing in modes 1 and 2 is skipped; other modes call the superclass.
 */
package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
   //variables
   public final int mode;
   /**
    * The inset applied by every mode, in pixels, as item offsets are.
    */
   public final int spacing;
   /** Columns of the grid for mode 0 (the two-argument constructor leaves it unbounded). */
   public final int spanCount;

   /**
    * Mode 0 example with spacing 12 and spanCount 3: column 0 gets left 12 and right 4, column 1
    * gets 8 and 8, and column 2 gets 4 and 12. Each gap between neighbours is then 4 + 8 = 12, the
    * same as the outer edges.
    */
   @Override
	public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state)
	{
		switch(this.mode)
		{
			case 1:
			{
				final int id = parent.getChildAdapterPosition(view);
				// Columns come from a GridLayoutManager or a StaggeredGridLayoutManager.
				final int columns = spanCountOf(parent);
				// Adding 1 makes a result of 0 mean the last column. With 4 columns, positions 3
				// and 7 give 0 and get right spacing.
				final int column = (columnOf(view, id) + 1) % columns;
				final int last_position = columns;
				
				outRect.left = spacing;
				if(column == 0)
				{
					outRect.right = spacing;
				}
				if(id < last_position)
				{
					outRect.top = spacing;
				}
				outRect.bottom = spacing;
				break;
			}
			case 0:
			{
				final int id = parent.getChildAdapterPosition(view);
				// In a staggered grid the span index is used instead of the position.
				final int column = columnOf(view, id) % spanCount;
				
				outRect.left = spacing - column * spacing / spanCount;
				outRect.right = (column + 1) * spacing / spanCount;
				
				if(id < spanCount)
				{
					outRect.top = spacing;
				}
				outRect.bottom = spacing;
				break;
			}
			default:
			{
				final int id = parent.getChildAdapterPosition(view);
				final int columns = spanCountOf(parent);
				final int column = (columnOf(view, id) + 1) % columns;
				final int last_position = columns;
				
				outRect.left = spacing;
				if(column == 0)
				{
					outRect.right = spacing;
				}
				if(id < last_position)
				{
					outRect.top = spacing;
				}
				outRect.bottom = spacing;
				break;
			}
		}
	}
	
	/** The span count of the parent's grid layout manager (this decoration's spanCount for other managers). */
	private int spanCountOf(final RecyclerView parent)
	{
		final RecyclerView.LayoutManager manager = parent.getLayoutManager();
		if(manager instanceof GridLayoutManager)
		{
			return ((GridLayoutManager) manager).getSpanCount();
		}
		if(manager instanceof StaggeredGridLayoutManager)
		{
			return ((StaggeredGridLayoutManager) manager).getSpanCount();
		}
		return spanCount;
	}

	/**
	 * The column of an item: in a staggered grid the span it was placed in (assigned before the
	 * item is measured), otherwise its adapter position (reduced modulo the columns by the caller).
	 */
	private static int columnOf(final View view, final int position)
	{
		final ViewGroup.LayoutParams params = view.getLayoutParams();
		if(params instanceof StaggeredGridLayoutManager.LayoutParams)
		{
			final int span = ((StaggeredGridLayoutManager.LayoutParams) params).getSpanIndex();
			if(span >= 0)
			{
				return span;
			}
		}
		return position;
	}

	private final void drawHorizontalOverlays(final Canvas c, final RecyclerView parent, final RecyclerView.State state)
	{
	}
	
	private final void drawVerticalOverlays(final Canvas c, final RecyclerView parent, final RecyclerView.State state)
	{
	}
	
	private final void drawHorizontalDividers(final Canvas c, final RecyclerView parent, final RecyclerView.State state)
	{
	}
	
	private final void drawVerticalDividers(final Canvas c, final RecyclerView parent, final RecyclerView.State state)
	{
	}
	
	/**
	 * Modes 1 and 2 skip the superclass draw, and every other mode calls it.
	 */
	@Override
	public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state)
	{
		switch(this.mode)
		{
			case 1:
			case 2:
			break;
			default:
			super.onDraw(c, parent, state);
		}
	}
	
	/**
	 * Uses the same mode split as onDraw, for drawing over the items.
	 */
	@Override
	public void onDrawOver(final Canvas c, final RecyclerView parent, final RecyclerView.State state)
	{
		switch(this.mode)
		{
			case 1:
			case 2:
			break;
			default:
			super.onDrawOver(c, parent, state);
		}
	}

   //constructors
   public GridSpacingDecoration(int itemOffSet, int mode)
   {
      // With Integer.MAX_VALUE columns, mode 0 gives each item spacing on the left and 0 on the
      // right, since column * spacing / MAX_VALUE truncates to 0. Every item also gets top
      // spacing.
      this(Integer.MAX_VALUE, itemOffSet, mode);
   }

   /** A grid of spanCount columns with itemOffSet spacing; mode as above. */
   public GridSpacingDecoration(int spanCount, int itemOffSet, int mode)
   {
      super();
	  this.mode = mode;
      this.spacing = itemOffSet;
      this.spanCount = spanCount;
   }

}
