/*
 * Reorders checkable items by a list of indices, placing selected items ahead of unselected ones.
 */
package util.list;

import collection.IndexSet;
import item.CheckableItem;

import java.util.ArrayList;
import java.util.Vector;

public abstract class ListFilter {
	public static final ArrayList<CheckableItem> keptItems = new ArrayList<>();
	
	/**
	 按 selectionOrder 中的下标依次取出选项：已选中的项追加到 keptItems，
	 结果先放入 keptItems 的全部内容，再放入未选中的项。

	 @param items 按原顺序填入的选项
	 @param selectedIds 已选中项的下标集合
	 @param selectionOrder 要取出的项的下标，按此顺序处理
	*/

    static
    public ArrayList<CheckableItem> selectItems(ArrayList<CheckableItem> items, IndexSet selectedIds, Vector<Integer> selectionOrder) {
		final ArrayList<CheckableItem> result = new ArrayList<>(items.size());
		final ArrayList<CheckableItem> alreadySelected = new ArrayList<>(),
				nonSelected = new ArrayList<>(),
				byOrder = new ArrayList<>();
		
		// Items whose index is absent from selectionOrder are left out of the result. Example:
		// items A,B,C, order [2,0] and selected {0} give alreadySelected [A] and nonSelected [C].
		for (Integer j: selectionOrder) { if (selectedIds.contains(j)) alreadySelected.add(items.get(j)); else nonSelected.add(items.get(j)); }

		keptItems.addAll(alreadySelected);
		keptItems.addAll(byOrder);
		// keptItems is static and is only added to, so the result starts with everything kept by
		// earlier calls; with it empty beforehand the example yields [A, C].
		result.addAll(keptItems);
		result.addAll(nonSelected);
		return result;
	}
}
