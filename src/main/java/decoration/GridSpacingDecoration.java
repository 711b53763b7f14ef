package decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adds spacing around grid items; mode picks the inset rule and whether the base class draws.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration
{
   //variables
   public final int mode;
   public final int spacing;

   @Override
	public final void getItemOffsets(final Rect outRect, final View view, final RecyclerView parent, final RecyclerView.State state)
	{
		switch(this.mode)
		{
			case 1:
			{
				// Every item gets left and bottom spacing; right only when position + 1 is a
				// multiple of b, top only when position is below b.
				final int id = parent.getChildAdapterPosition(view);
				// Throws ClassCastException unless the parent uses a GridLayoutManager.
				final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
				// With b = 3, position 2 gives column 0 and a right inset; positions 0 to 2 get
				// top spacing.
				final int column = (id + 1) % layoutManager.getSpanCount();
				final int last_position = layoutManager.getSpanCount();
				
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
				final int column = id % Integer.MAX_VALUE;
				
				outRect.left = spacing - column * spacing / Integer.MAX_VALUE;
				outRect.right = (column + 1) * spacing / Integer.MAX_VALUE;
				
				if(id < Integer.MAX_VALUE)
				{
					outRect.top = spacing;
				}
				outRect.bottom = spacing;
				break;
			}
			default:
			{
				// Same rule as mode 1.
				final int id = parent.getChildAdapterPosition(view);
				final GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();
				final int column = (id + 1) % layoutManager.getSpanCount();
				final int last_position = layoutManager.getSpanCount();
				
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
	
	@Override
	public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state)
	{
		switch(this.mode)
		{
			// Modes 1 and 2 draw nothing beneath or over items; other modes defer to the base
			// class.
			case 1:
			case 2:
			break;
			default:
			super.onDraw(c, parent, state);
		}
	}
	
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
      super();
	  this.mode = mode;
      this.spacing = itemOffSet;
   }

}
