/*
 * Lays out and draws a pannable family tree of up to five rows, with each member shown as a
 * fixed-size card placed at absolute coordinates. The layout methods create cards through
 * createMemberView and record them as (left, right) view pairs in lists kept index-aligned with
 * the bean lists, and per-row cursors track the next free horizontal slot. onLayout places every
 * child at the left and top already stored on it, and onDraw draws connector lines from the
 * recorded pairs, using junction x values returned by drawSpouseLines as the meeting points for
 * drawBranchLines. Touch handling lets card taps through until a drag passes touchSlop, then
 * scrolls the content and keeps the target card's offset so a later layout pass lands in the same
 * place.
 */
package com.galbetia.wnl.core.family;

import relation.RelationResult;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.work.AppHelpers;

import com.bumptech.glide.Glide;
import com.galbetia.wnl.R;
import com.galbetia.wnl.core.family.model.FamilyBean;



import popup.task.PopupClickHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.dispatch3.ActionDispatcher;

/**
 * 家族树
 */
public class FamilyTreeView extends ViewGroup {
  //支持scroll时最小移动距离
  public final int touchSlop;
  /**
   * One listener instance is attached to every card by createMemberView, and each card carries its
   * FamilyBean as its tag.
   */
  public final PopupClickHandler itemClickListener = new PopupClickHandler(6, this);
  /**
   * The same gap separates rows vertically and adjacent cards horizontally, so each horizontal
   * slot is nodeWidth + verticalGap wide and each row step is nodeHeight + verticalGap.
   */
  public final int verticalGap;
  /**
   * Shared by every drawLine call; the path is reset before each segment, so each call strokes
   * exactly one straight line.
   */
  public final Paint mPaint;
  public final Path mPath;
  public final int nodeWidth;
  public final int nodeHeight;
  /**
   * Passed to every child in onMeasure, so cards are measured at the same fixed size that onLayout
   * later gives them.
   */
  public final int nodeWidthSpec;
  public final int nodeHeightSpec;
  //每一行节点的顶部y座标
  public final int[] rowTops;
  //每一行向左排列时的x游标
  public final int[] leftCursors;
  //每一行向右排列时的x游标
  public final int[] rightCursors;
  /**
   * onDraw pairs each of these four beans with its Pair field: rootBean with firstPair, spouseBean
   * with secondPair, and the two parent beans with leftParentPair and rightParentPair.
   */
  public FamilyBean rootBean;
  public FamilyBean spouseBean;
  public FamilyBean leftParentBean;
  public FamilyBean rightParentBean;
  public ActionDispatcher layoutHelper;

  /**
   * All sizes are computed once in pixels from dp; at 1 px per dp a card is 50 by 80 and the gap
   * is 20, and the worked numbers below use those values.
   */
  public FamilyTreeView(final Context context, AttributeSet attrs) {
    super(context, attrs, 0);
    // A ViewGroup skips its own onDraw unless told otherwise; the lines between members are drawn there.
    setWillNotDraw(false);

    final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FamilyTreeView);
    // The line color falls back to opaque 0xFFBBBBBB gray when the attribute is not set.
    int lineColor = a.getColor(5, 0xFFBBBBBB);
    // TypedArray instances are pooled, so this one is returned as soon as the color has been read.
    a.recycle();

    touchSlop = AppHelpers.dpToPx(2);
    verticalGap = AppHelpers.dpToPx(20);
    int lineWidth = AppHelpers.dpToPx(1);
    nodeWidth = AppHelpers.dpToPx(50);
    nodeHeight = AppHelpers.dpToPx(80);
    nodeWidthSpec = MeasureSpec.makeMeasureSpec(nodeWidth, MeasureSpec.EXACTLY);
    nodeHeightSpec = MeasureSpec.makeMeasureSpec(nodeHeight, MeasureSpec.EXACTLY);

    // The five row tops are spaced by nodeHeight + verticalGap, which at 1 px per dp gives 0, 100,
    // 200, 300 and 400; the layout methods' zero-based row indexes must stay within 0..4.
    rowTops = new int[5];
    rowTops[0] = 0;//y座标
    rowTops[1] = rowTops[0] + verticalGap + nodeHeight;//y座标
    rowTops[2] = rowTops[1] + verticalGap + nodeHeight;//y座标
    rowTops[3] = rowTops[2] + verticalGap + nodeHeight;//y座标
    rowTops[4] = rowTops[3] + verticalGap + nodeHeight;//y座标

    // Both cursor arrays start at 0; each entry holds the x of the next free card slot in its row
    // and is moved by setCursorFromEdge and the layout methods.
    leftCursors = new int[5];
    rightCursors = new int[5];

    mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    mPaint.reset();
    mPaint.setColor(lineColor);
    mPaint.setStrokeWidth(lineWidth);
    mPaint.setStyle(Paint.Style.STROKE);
    mPath = new Path();
    mPath.reset();
    avatarHelper = new RelationResult(context);

    // onDraw iterates all of these lists, so they are created empty here and stay non-null.
    generationOne = new ArrayList<>();
    generationThree = new ArrayList<>();
    generationTwo = new ArrayList<>();
    generationFour = new ArrayList<>();
    generationFive = new ArrayList<>();
    pairsOne = new ArrayList<>();
    pairsOneSpouse = new ArrayList<>();
    pairsTwo = new ArrayList<>();
    pairsTwoSpouse = new ArrayList<>();
    pairsThree = new ArrayList<>();
    pairsThreeSpouse = new ArrayList<>();
    pairsFour = new ArrayList<>();
    pairsFourSpouse = new ArrayList<>();
    pairsFive = new ArrayList<>();
    pairsFiveSpouse = new ArrayList<>();
  }

  /**
   * Inflates one card, stores its absolute position and adds it as a child; onLayout reads these
   * left and top values back and applies the fixed size, so the coordinates passed in are final.
   * The returned view is what callers store in pair lists for line drawing.
   */
  public final View createMemberView(FamilyBean bean, int left, int top) {
    final View view = LayoutInflater.from(getContext()).inflate(R.layout.item_family, this, false);
    view.setLayoutParams(new ViewGroup.LayoutParams(nodeWidth, nodeHeight));
    // Setting left and top before any layout pass makes them the position source that onLayout
    // reads through getLeft and getTop.
    view.setLeft(left);
    view.setTop(top);
    view.setTag(bean);
    final ImageView ivAvatar = view.findViewById(R.id.iv_avatar);
    // The avatar is square, nodeWidth by nodeWidth, leaving the rest of the card height for the
    // name and relation lines.
    ivAvatar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, nodeWidth));
    final TextView tvName = view.findViewById(R.id.tv_name);
    tvName.setTextSize(11f);
    tvName.setText(bean.getName());
    final TextView tvCall = view.findViewById(R.id.tv_call);
    tvCall.setTextSize(9f);
    // The relation text is shown wrapped in parentheses, for example "(X)".
    tvCall.setText("(");
    tvCall.append(bean.getCall());
    tvCall.append(")");
    String avatar = bean.getAvatar();
    String sex = bean.getSex();
    // Sex "2" selects the female placeholder; any other value, including null, selects the male
    // one, and the same drawable is shown when loading fails.
    Glide.with(getContext()).load(avatar)
        .placeholder("2".equals(sex) ? R.drawable.ic_avatar_female : R.drawable.ic_avatar_male)
        .error("2".equals(sex) ? R.drawable.ic_avatar_female : R.drawable.ic_avatar_male)
        .centerCrop()
        .dontAnimate()
        .into(ivAvatar);

    if (bean.isSelect()) {
      view.setBackgroundResource(R.drawable.shape_bg_select);
    } else {
      view.setBackgroundResource(R.drawable.shape_bg_normal);
    }
    // Every card shares itemClickListener, and the clicked card's tag identifies its bean.
    view.setOnClickListener(itemClickListener);

    // Adding the card as a child makes it part of measure, layout, drawing and touch dispatch.
    addView(view);
    return view;
  }

  /**
   * Mode x selects the lines. Mode 1 draws the couple line and a downward drop. Mode 2 also adds
   * upward stubs for the member and the spouse. Mode 3 drops only when generationOne has entries
   * and adds a stub for the member alone. Any other x, or a null bean, draws nothing. Returns the
   * junction x where a children's bar should meet, or 0 when no drop is drawn.
   */
  public final int drawSpouseLines(Canvas canvas, FamilyBean bean, Pair<View, View> pair, int x) {
    int startX = 0;
    if (bean != null) {
      int i = 0, j = 0, k = 0;
      if (x == 1) {
        i = 0;
        j = 0;
        k = 1;
      } else if (x == 2) {
        i = 1;
        j = 1;
        k = 1;
      } else if (x == 3) {
        i = 1;
        j = 0;
        k = generationOne.size() > 0 ? 1 : 0;
      } else
        return startX;
      String sex = bean.getSex();
      String address = bean.getAddress();
      String phone = bean.getPhone();
      FamilyBean spouse = bean.getSpouse();
      View ivLeft, ivRight;
      // With sex "1" the member's own card is pair.first, otherwise pair.second, matching how the
      // layout code puts sex "1" members in the left slot; so ivLeft is always the member's own
      // card and ivRight the spouse's, whichever side each sits on.
      if ("1".equals(sex)) {
        ivLeft = pair.first;
        ivRight = pair.second;
      } else {
        ivLeft = pair.second;
        ivRight = pair.first;
      }
      int topGap = verticalGap;
      int height = nodeHeight;
      int width = nodeWidth;
      if (ivLeft != null && ivRight != null) {
        int realStartX = ivLeft.getLeft() + width / 2;
        int realStopX = ivRight.getLeft() + width / 2;
        // The couple line runs horizontally at half card height, between the two card centers.
        int y = ivLeft.getTop() + height / 2;
        drawLine(canvas, realStartX, realStopX, y, y);
        if (k == 1) {
          // The junction is halfway between the two centers; cards at left 0 and 70 have centers
          // 25 and 95, giving junction 60. The drop ends half a gap below the card bottom (top +
          // 90 for a top of 0), which is the y where the next row's bar is drawn, half a gap above
          // top 100.
          int jieDianX = (realStartX + realStopX) / 2;
          startX = jieDianX;
          int topX = jieDianX;
          int topY0 = ivLeft.getTop() + height;
          int topY = topY0 + topGap / 2;
          drawLine(canvas, startX, topX, y, topY);
        }
      } else if (k == 1 && ivLeft != null) {

        // With no spouse card, the drop and the junction use the member's own center.
        startX = ivLeft.getLeft() + width / 2;
        int realStartX = startX;
        int y = ivLeft.getTop() + height / 2;
        int topY0 = ivLeft.getTop() + height;
        int topY = topY0 + topGap / 2;
        drawLine(canvas, realStartX, realStartX, y, topY);
      }
      if (i == 1) {
        //从节点上方向上连线。
        if (ivLeft != null) {
          // The upward stub runs from the card top to half a gap above it, and is drawn only when
          // the member has a non-empty address or phone; it ends at the y of the bar drawn above
          // that row.
          if (!TextUtils.isEmpty(address) || !TextUtils.isEmpty(phone)) {
            int bottomX = ivLeft.getLeft() + width / 2;
            int bottomY0 = ivLeft.getTop();
            int bottomY = bottomY0 - topGap / 2;
            drawLine(canvas, bottomX, bottomX, bottomY0, bottomY);
          }
        }
        //从配偶节点上方向上连线。
        if (j == 1) {
          if (spouse != null) {
            if (ivRight != null) {
              String spouseAddress = spouse.getAddress();
              String spousePhone = spouse.getPhone();
              // The spouse's stub is governed by the spouse bean's own address and phone, not the
              // member's.
              if (!TextUtils.isEmpty(spouseAddress) || !TextUtils.isEmpty(spousePhone)) {
                int bottomX = ivRight.getLeft() + width / 2;
                int bottomY0 = ivRight.getTop();
                int bottomY = bottomY0 - topGap / 2;
                drawLine(canvas, bottomX, bottomX, bottomY0, bottomY);
              }
            }
          }
        }
      }
    }
    return startX;
  }

  /**
   * Each call strokes one segment from (startX, startY) to (stopX, stopY) with the shared paint.
   */
  public final void drawLine(Canvas canvas, int startX, int stopX, int startY, int stopY) {
    mPath.reset();
    mPath.moveTo(startX, startY);
    mPath.lineTo(stopX, stopY);
    canvas.drawPath(mPath, mPaint);
  }

  /**
   * Draws one horizontal bar half a gap above a row of children, using only the first and last
   * pairs. list must be index-aligned with pairList so that each bean's sex picks its own card.
   * The bar joins the two outer card centers to parentCenterX; nothing is drawn when pairList is
   * empty.
   */
  public final void drawBranchLines(Canvas canvas, ArrayList<FamilyBean> list, ArrayList<Pair<View, View>> pairList, int parentCenterX) {
    if (pairList.size() > 0) {
      Pair<View, View> viewPair0 = pairList.get(0);
      Pair<View, View> viewPair1 = pairList.get(pairList.size() - 1);
      FamilyBean fb0 = list.get(0);
      FamilyBean fb1 = list.get(pairList.size() - 1);
      String sex0 = fb0.getSex();
      String sex1 = fb1.getSex();
      View iv0;
      if ("1".equals(sex0)) {
        iv0 = viewPair0.first;
      } else {
        iv0 = viewPair0.second;
      }
      View iv1;
      if ("1".equals(sex1)) {
        iv1 = viewPair1.first;
      } else {
        iv1 = viewPair1.second;
      }
      int width = nodeWidth;
      int topGap = verticalGap;
      int startX = iv0.getLeft() + width / 2;
      int stopX = iv1.getLeft() + width / 2;
      int startY = iv0.getTop() - topGap / 2;
      int y = startY;
      // Example with centers 25 and 165 and parent 95: parent lies between them, so two segments
      // meet at 95. If both centers are left of the parent, the bar runs from the first center to
      // the parent. If both are right of it, the bar runs from the parent to the last center.
      if (startX <= parentCenterX) {
        if (stopX >= parentCenterX) {
          drawLine(canvas, startX, parentCenterX, startY, y);
          drawLine(canvas, stopX, parentCenterX, y, y);
        } else {
          drawLine(canvas, startX, stopX, y, y);
          drawLine(canvas, stopX, parentCenterX, y, y);
        }
      } else {
        if (stopX >= parentCenterX) {
          drawLine(canvas, startX, parentCenterX, y, y);
          drawLine(canvas, stopX, startX, y, y);
        }
      }
    }
  }

  /**
   * childrenPairList holds every parent's children flattened in parent order, so k runs on across
   * parents and must count exactly one pair per child. Each parent's junction comes from
   * drawBeanLines; each child also gets its own lines, and the first and last child of each parent
   * (the same child when there is only one) are joined to that junction.
   */
  public final void drawGenerationLines(Canvas canvas, ArrayList<FamilyBean> parentList, ArrayList<Pair<View, View>> parentPairList, ArrayList<Pair<View, View>> childrenPairList) {
    int size = parentList.size();
    int k = 0;
    for (int i = 0; i < size; i++) {
      FamilyBean parentBean = parentList.get(i);
      Pair<View, View> parentPair = parentPairList.get(i);
      //绘制自身
      List<FamilyBean> childList = parentBean.getChildren();
      int childSize = childList.size();
      int jieDianX = drawBeanLines(canvas, parentBean, parentPair);
      //绘制自身的孩子。
      for (int j = 0; j < childSize; j++) {
        FamilyBean bean = childList.get(j);
        // k advances for every child of every parent, so a mismatch between the flattened pairs
        // and the children counts would pair lines with the wrong cards.
        Pair<View, View> pair = childrenPairList.get(k);
        drawBeanLines(canvas, bean, pair);
        int xSize = childSize - 1;
        // Only the outermost children need a segment, because the ones in between lie on the span
        // from the first child to the last child through the junction.
        if (j == 0 || j == xSize) {
          View iv;
          if ("1".equals(bean.getSex())) {
            iv = pair.first;
          } else {
            iv = pair.second;
          }
          int topGap = verticalGap;
          int y = iv.getTop() - topGap / 2;
          drawLine(canvas, iv.getLeft() + nodeWidth / 2, jieDianX, y, y);
        }
        k++;
      }
    }
  }


  /**
   * Works like drawSpouseLines with the drop decided by whether the bean has children, and with an
   * upward stub for the member's own card only. Returns the junction x, or 0 when there are no
   * children.
   */
  public final int drawBeanLines(Canvas canvas, FamilyBean bean, Pair<View, View> pair) {
    int startX = 0;
    String sex = bean.getSex();
    String address = bean.getAddress();
    String phone = bean.getPhone();
    List<FamilyBean> children = bean.getChildren();
    View ivLeft, ivRight;
    if ("1".equals(sex)) {
      ivLeft = pair.first;
      ivRight = pair.second;
    } else {
      ivLeft = pair.second;
      ivRight = pair.first;
    }
    int topGap = verticalGap;
    int height = nodeHeight;
    int width = nodeWidth;
    if (ivLeft != null && ivRight != null) {
      int realStartX = ivLeft.getLeft() + width / 2;
      int realStopX = ivRight.getLeft() + width / 2;
      int y = ivLeft.getTop() + height / 2;
      drawLine(canvas, realStartX, realStopX, y, y);
      if (children != null && children.size() > 0) {
        int jieDianX = (realStartX + realStopX) / 2;
        startX = jieDianX;
        int topX = jieDianX;
        int topY0 = ivLeft.getTop() + height;
        int topY = topY0 + topGap / 2;
        drawLine(canvas, startX, topX, y, topY);
      }
    } else if (ivLeft != null && children != null && children.size() > 0) {

      startX = ivLeft.getLeft() + width / 2;
      int realStartX = startX;
      int y = ivLeft.getTop() + height / 2;
      int topY0 = ivLeft.getTop() + height;
      int topY = topY0 + topGap / 2;
      drawLine(canvas, realStartX, realStartX, y, topY);
    }
    //从节点上方向上连线。
    if (ivLeft != null) {
      if (!TextUtils.isEmpty(address) || !TextUtils.isEmpty(phone)) {
        int bottomX = ivLeft.getLeft() + width / 2;
        int bottomY0 = ivLeft.getTop();
        int bottomY = bottomY0 - topGap / 2;
        drawLine(canvas, bottomX, bottomX, bottomY0, bottomY);
      }
    }
    return startX;
  }

  /**
   * Places parents and their children moving left from leftCursors[row]: children go in zero-based
   * row rowIdx - 1 and parents one row above, so rowIdx must be at least 2 when parentList has
   * entries. Parents, and each parent's children, are visited in reverse and inserted at index 0.
   * The lists therefore end in the original left-to-right order that drawGenerationLines indexes,
   * ahead of any entries already present.
   */
  public final void layoutLeftBranch(int rowIdx, ArrayList<FamilyBean> parentList, ArrayList<Pair<View, View>> parentPairList, ArrayList<Pair<View, View>> childPairList) {
    int row = rowIdx - 1;
    int parentSize = parentList.size();
    ArrayList<FamilyBean> parentReverseList = new ArrayList<>(parentList);
    Collections.reverse(parentReverseList);
    int verticalGap = this.verticalGap;
    int nodeWidth = this.nodeWidth;
    int[] leftCursors = this.leftCursors;
    if (parentSize > 0) {
      for (int i = 0; i < parentSize; i++) {
        FamilyBean parentBean = parentReverseList.get(i);
        FamilyBean parentSpouseBean = parentBean.getSpouse();
        String parentSex = parentBean.getSex();
        ArrayList<FamilyBean> childList = new ArrayList<>(parentBean.getChildren());
        Collections.reverse(childList);
        int childSize = childList.size();
        // The cursor value before this parent's children marks the right edge used to center the
        // parent over them.
        int leftStartNodeStartX = leftCursors[row];
        //1, 有配偶且只有一个孩子。
        if (parentSpouseBean != null && childSize == 1) {
          FamilyBean childBean = childList.get(0);
          String childSex = childBean.getSex();
          FamilyBean childSpouseBean = childBean.getSpouse();

          //孩子没有配偶时，父母放在上一行，孩子居中放在父母之间。
          if (childSpouseBean == null) {
            View ivLeft, ivRight, ivChild;
            // Example with cursor 0: parents at -70 and 0 one row up, child at -35, then the
            // cursor moves to -140.
            int leftPaihangStartNodeStartX = leftCursors[row] - verticalGap - nodeWidth;
            int leftPaihangStartNodeCenterX = (leftCursors[row] + leftPaihangStartNodeStartX) / 2;
            int childTopY = rowTops[row];
            if ("1".equals(parentSex)) {
              ivLeft = createMemberView(parentBean, leftPaihangStartNodeStartX, rowTops[row - 1]);
              ivRight = createMemberView(parentSpouseBean, leftCursors[row], rowTops[row - 1]);
            } else {
              ivLeft = createMemberView(parentSpouseBean, leftPaihangStartNodeStartX, rowTops[row - 1]);
              ivRight = createMemberView(parentBean, leftCursors[row], rowTops[row - 1]);
            }
            parentPairList.add(0, Pair.create(ivLeft, ivRight));
            ivChild = createMemberView(childBean, leftPaihangStartNodeCenterX, childTopY);
            if ("1".equals(childSex)) {
              // The lone child's card goes in the first slot for sex "1" and in the second
              // otherwise, which is where drawBeanLines looks for it.
              childPairList.add(0, Pair.create(ivChild, (View) null));
            } else {
              childPairList.add(0, Pair.create((View) null, ivChild));
            }
            //左排行子节点起始游标点向左边移动
            leftCursors[row] = leftPaihangStartNodeStartX - verticalGap - nodeWidth;
            // The parents were already placed above, so createPairNodes is skipped for this
            // parent.
            continue;
          }
        }
        //2, 普通场景
        if (childSize > 0) {//创建孩子视图
          for (int j = 0; j < childSize; j++) {
            FamilyBean childBean = childList.get(j);
            String childSex = childBean.getSex();
            FamilyBean childSpouseBean = childBean.getSpouse();
            View ivLeft, ivRight;
            // Each child claims the slot the cursor points to. A married child at cursor 0 puts
            // cards at -70 and 0 and leaves the cursor at -140; an unmarried one takes 0 and
            // leaves it at -70.
            int leftChildStartX = leftCursors[row] - verticalGap - nodeWidth;
            leftCursors[row] = leftChildStartX;
            if (childSpouseBean != null) {//有配偶。
              if ("1".equals(childSex)) {
                ivLeft = createMemberView(childBean, leftChildStartX, rowTops[row]);
                ivRight = createMemberView(childSpouseBean, leftCursors[row] + nodeWidth + verticalGap, rowTops[row]);
              } else {
                ivLeft = createMemberView(childSpouseBean, leftChildStartX, rowTops[row]);
                ivRight = createMemberView(childBean, leftCursors[row] + nodeWidth + verticalGap, rowTops[row]);
              }
              //配偶之后游标位置继续向左移动
              leftCursors[row] = leftChildStartX - verticalGap - nodeWidth;
            } else {//无配偶，置空。
              if ("1".equals(childSex)) {
                // cursor + one slot is the slot the cursor pointed to before this child, so a
                // single card lands where a married couple's right card would.
                ivLeft = createMemberView(childBean, leftCursors[row] + nodeWidth + verticalGap, rowTops[row]);
                ivRight = null;
              } else {
                ivLeft = null;
                ivRight = createMemberView(childBean, leftCursors[row] + nodeWidth + verticalGap, rowTops[row]);
              }
            }
            childPairList.add(0, Pair.create(ivLeft, ivRight));
          }
        } else {//不创建孩子。
          // A childless parent still reserves one slot in the child row, two with a spouse,
          // matching the width its own card pair will take above.
          int leftChildStartX = leftCursors[row] - verticalGap - nodeWidth;
          leftCursors[row] = leftChildStartX;
          if (parentSpouseBean != null) {//有配偶。
            //配偶之后游标位置继续向左移动
            leftCursors[row] = leftChildStartX - verticalGap - nodeWidth;
          }
        }
        //父辈位于孩子们的X中点
        int jieDianX = (leftStartNodeStartX + leftCursors[row] + verticalGap + nodeWidth) / 2;
        int nodeStartX = jieDianX - (verticalGap + nodeWidth) / 2;
        int nodeStopX = jieDianX + (verticalGap + nodeWidth) / 2;
        Pair<View, View> parentPair = createPairNodes(row - 1, jieDianX, nodeStartX, nodeStopX, parentBean);

        parentPairList.add(0, parentPair);
      }
    } else {
      //自己游标节点向左边移动
      leftCursors[row] = leftCursors[row] - verticalGap - nodeWidth;
    }
  }

  /**
   * Mirrors layoutLeftBranch moving right from rightCursors[row]: parents and children are visited
   * in the given order and appended, so the lists stay in left-to-right order. The same
   * requirement of rowIdx at least 2 holds when parents exist.
   */
  public final void layoutRightBranch(int rowIdx, ArrayList<FamilyBean> parentList, ArrayList<Pair<View, View>> parentPairList, ArrayList<Pair<View, View>> childPairList) {
    int row = rowIdx - 1;
    int parentSize = parentList.size();
    ArrayList<FamilyBean> parentReverseList = new ArrayList<>(parentList);
    int nodeWidth = this.nodeWidth;
    int verticalGap = this.verticalGap;
    int[] rightCursors = this.rightCursors;
    if (parentSize > 0) {
      for (int i = 0; i < parentSize; i++) {
        FamilyBean parentBean = parentReverseList.get(i);
        FamilyBean parentSpouseBean = parentBean.getSpouse();
        String parentSex = parentBean.getSex();
        ArrayList<FamilyBean> childList = new ArrayList<>(parentBean.getChildren());
        int childSize = childList.size();
        int rightStartNodeStartX = rightCursors[row];
        //1, 有配偶且只有一个孩子。
        if (parentSpouseBean != null && childSize == 1) {
          FamilyBean childBean = childList.get(0);
          String childSex = childBean.getSex();
          FamilyBean childSpouseBean = childBean.getSpouse();
          //孩子没有配偶时，父母放在上一行，孩子居中放在父母之间。
          if (childSpouseBean == null) {
            View ivLeft, ivRight, ivChild;
            // Example with cursor 0: parents at 0 and 70 one row up, child at 35, then the cursor
            // moves to 140.
            int tejiarightStartX = rightCursors[row] + verticalGap + nodeWidth;
            int paihangStartNodeCenterX = (rightCursors[row] + tejiarightStartX) / 2;
            if ("1".equals(parentSex)) {
              ivLeft = createMemberView(parentBean, rightCursors[row], rowTops[row - 1]);
              ivRight = createMemberView(parentSpouseBean, tejiarightStartX, rowTops[row - 1]);
            } else {
              ivLeft = createMemberView(parentSpouseBean, rightCursors[row], rowTops[row - 1]);
              ivRight = createMemberView(parentBean, tejiarightStartX, rowTops[row - 1]);
            }
            parentPairList.add(parentPairList.size(), Pair.create(ivLeft, ivRight));
            ivChild = createMemberView(childBean, paihangStartNodeCenterX, rowTops[row]);
            if ("1".equals(childSex)) {
              childPairList.add(childPairList.size(), Pair.create(ivChild, (View) null));
            } else {
              childPairList.add(childPairList.size(), Pair.create((View) null, ivChild));
            }
            //右排行子节点游标点向右边移动
            rightCursors[row] = nodeWidth + verticalGap + tejiarightStartX;
            continue;
          }
        }
        //2, 普通场景
        if (childSize > 0) {//创建孩子视图
          for (int j = 0; j < childSize; j++) {
            FamilyBean bean = childList.get(j);
            String childSex = bean.getSex();
            FamilyBean childSpouseBean = bean.getSpouse();
            View ivLeft, ivRight;
            // The child takes the slot at the cursor, and a spouse takes the next one; the member
            // with sex "1" goes on the left.
            int realStartX = rightCursors[row];
            rightCursors[row] = rightCursors[row] + nodeWidth + verticalGap;
            if (childSpouseBean != null) {//有配偶。
              if ("1".equals(childSex)) {
                ivLeft = createMemberView(bean, realStartX, rowTops[row]);
                ivRight = createMemberView(childSpouseBean, rightCursors[row], rowTops[row]);
              } else {
                ivLeft = createMemberView(childSpouseBean, realStartX, rowTops[row]);
                ivRight = createMemberView(bean, rightCursors[row], rowTops[row]);
              }
              //配偶之后游标位置继续向右移动
              rightCursors[row] = rightCursors[row] + nodeWidth + verticalGap;
            } else {//无配偶，置空。
              if ("1".equals(childSex)) {
                ivLeft = createMemberView(bean, realStartX, rowTops[row]);
                ivRight = null;
              } else {
                ivLeft = null;
                ivRight = createMemberView(bean, realStartX, rowTops[row]);
              }
            }
            childPairList.add(childPairList.size(), Pair.create(ivLeft, ivRight));
          }
        } else {//不创建孩子。
          // A childless parent reserves one slot, two with a spouse, as on the left side.
          rightCursors[row] = rightCursors[row] + nodeWidth + verticalGap;
          if (parentSpouseBean != null) {//有配偶。
            //配偶之后游标位置继续向右移动
            rightCursors[row] = rightCursors[row] + nodeWidth + verticalGap;
          }
        }
        //父辈位于孩子们的X中点
        int jieDianX = (rightStartNodeStartX + rightCursors[row] - nodeWidth - verticalGap) / 2;
        int leftX = jieDianX - (nodeWidth + verticalGap) / 2;
        int rightX = jieDianX + (nodeWidth + verticalGap) / 2;
        final Pair<View, View> parentPair = createPairNodes(row - 1, jieDianX, leftX, rightX, parentBean);
        parentPairList.add(parentPairList.size(), parentPair);
      }
    } else {
      //自己游标节点向右边移动
      rightCursors[row] = rightCursors[row] + nodeWidth + verticalGap;
    }
  }

  /**
   * Seeds a row cursor from cards already placed, with row 1-based like the layout methods.
   * reverse = true takes the last pair's rightmost card and sets the right cursor one slot past
   * it, so a card at 140 gives 210. Otherwise the first pair's leftmost card sets the left cursor
   * one slot before it. An empty list leaves both cursors unchanged.
   */
  public final void setCursorFromEdge(int row, boolean reverse, List<Pair<View, View>> pairViewList) {
    row = row - 1;
    if (pairViewList.size() > 0) {
      int verticalGap = this.verticalGap;
      int nodeWidth = this.nodeWidth;
      if (reverse) {
        Pair<View, View> pair = pairViewList.get(pairViewList.size() - 1);
        View geneOne = pair.second != null ? pair.second : pair.first;
        int startX = geneOne.getLeft();
        rightCursors[row] = startX;
        rightCursors[row] = rightCursors[row] + nodeWidth + verticalGap;
      } else {
        Pair<View, View> pair = pairViewList.get(0);
        View gene1 = pair.first == null ? pair.second : pair.first;
        int startX = gene1.getLeft();
        leftCursors[row] = startX;
        leftCursors[row] = leftCursors[row] - verticalGap - nodeWidth;
      }
    }
  }

  /**
   * row is already zero-based here. With a spouse, the two cards go at nodeStartX and nodeStopX
   * with the sex "1" member on the left. Without one, a single card is centered at parentX and
   * stored in the first slot for sex "1" and in the second otherwise, which is where the line
   * methods look for it.
   */
  public final Pair<View, View> createPairNodes(int row, int parentX, int nodeStartX, int nodeStopX, FamilyBean parentBean) {
    String parentSex = parentBean.getSex();
    FamilyBean parentSpouseBean = parentBean.getSpouse();
    Pair<View, View> parentPair;
    if (parentSpouseBean != null) {
      View ivLeft, ivRight;
      if ("1".equals(parentSex)) {
        ivLeft = createMemberView(parentBean, nodeStartX, rowTops[row]);
        ivRight = createMemberView(parentSpouseBean, nodeStopX, rowTops[row]);
      } else {
        ivLeft = createMemberView(parentSpouseBean, nodeStartX, rowTops[row]);
        ivRight = createMemberView(parentBean, nodeStopX, rowTops[row]);
      }
      parentPair = Pair.create(ivLeft, ivRight);
    } else {
      View ivLeft, ivRight;
      if ("1".equals(parentSex)) {
        ivLeft = createMemberView(parentBean, parentX, rowTops[row]);
        ivRight = null;
      } else {
        ivLeft = null;
        ivRight = createMemberView(parentBean, parentX, rowTops[row]);
      }
      parentPair = Pair.create(ivLeft, ivRight);
    }
    return parentPair;
  }

  /**
   * The bean lists and the pair lists are read together in onDraw; each bean list must line up
   * index by index with the parent pair list it is drawn with.
   */
  public final ArrayList<FamilyBean> generationOne;
  public final ArrayList<FamilyBean> generationTwo;
  public final ArrayList<FamilyBean> generationThree;
  public final ArrayList<FamilyBean> generationFour;
  public final ArrayList<FamilyBean> generationFive;
  public final ArrayList<Pair<View, View>> pairsOne;
  public final ArrayList<Pair<View, View>> pairsOneSpouse;
  public final ArrayList<Pair<View, View>> pairsTwo;
  public final ArrayList<Pair<View, View>> pairsTwoSpouse;
  public final ArrayList<Pair<View, View>> pairsThree;
  public final ArrayList<Pair<View, View>> pairsThreeSpouse;
  public final ArrayList<Pair<View, View>> pairsFour;
  public final ArrayList<Pair<View, View>> pairsFourSpouse;
  public final ArrayList<Pair<View, View>> pairsFive;
  public final ArrayList<Pair<View, View>> pairsFiveSpouse;

  public Pair<View, View> firstPair;
  public Pair<View, View> secondPair;
  public Pair<View, View> leftParentPair;
  public Pair<View, View> rightParentPair;
  /**
   * 定位在中心元素
   */
  public View firstView;
  //监听手指的滑行
  public int lastTouchX, lastTouchY;
  public int viewportWidth, viewportHeight;
  public int scrollStartX, scrollStartY;
  /**
   * The screen position of the target card's top-left inside the viewport; it starts at the
   * centering value and shifts with each drag.
   */
  public int scrollOffsetX, scrollOffsetY;
  public final RelationResult avatarHelper;
  public int downTouchX, downTouchY;
  /**
   * 需要滑行至中心元素
   */
  public View scrollTargetView;

  /**
   * Example with a 1080 by 1920 viewport and a 50 by 80 card: offsets become 515 and 920, and a
   * card at (200, 100) gives scrollTo(-315, -820), which puts it in the middle. Any offset left by
   * dragging is replaced.
   */
  public final void centerOnFocusView() {
    if (firstView != null) {
      scrollOffsetX = (viewportWidth - nodeWidth) / 2;
      scrollOffsetY = (viewportHeight - nodeHeight) / 2;
      int viewLeft = firstView.getLeft();
      int viewTop = firstView.getTop();
      scrollTo(viewLeft - scrollOffsetX, viewTop - scrollOffsetY);
    }
  }

  /**
   * View drawing runs onDraw before drawing the children, so every line appears beneath the cards.
   * Generation lines are drawn first; the four central members' couple lines then yield the
   * junctions that the branch bars meet.
   */
  @Override
  public final void onDraw(Canvas canvas) {
    //画每一代父辈与孩子间的线
    drawGenerationLines(canvas, generationOne, pairsOne, pairsOneSpouse);
    drawGenerationLines(canvas, generationTwo, pairsTwo, pairsTwoSpouse);
    drawGenerationLines(canvas, generationThree, pairsThree, pairsThreeSpouse);
    drawGenerationLines(canvas, generationFive, pairsFour, pairsFourSpouse);
    drawGenerationLines(canvas, generationFour, pairsFive, pairsFiveSpouse);
    //画这一代人中配偶间连线
    int jiedianA = drawSpouseLines(canvas, rootBean, firstPair, 3);
    int jiedianB = drawSpouseLines(canvas, spouseBean, secondPair, 2);
    int jiedianC = drawSpouseLines(canvas, leftParentBean, leftParentPair, 1);
    int jiedianD = drawSpouseLines(canvas, rightParentBean, rightParentPair, 1);
    //画分支线
    drawBranchLines(canvas, generationOne, pairsOne, jiedianA);
    drawBranchLines(canvas, generationTwo, pairsTwo, jiedianB);
    drawBranchLines(canvas, generationThree, pairsThree, jiedianB);
    // The spouse's left-slot card is joined to the left parent's junction and its right-slot card
    // to the right parent's junction, each by a bar half a gap above the card.
    if (secondPair != null) {
      int topGap = this.verticalGap;
      int nodeWidth = this.nodeWidth;
      View iv0 = secondPair.first;
      if (iv0 != null && leftParentPair != null) {
        int y0 = iv0.getTop() - topGap / 2;
        int y = y0;
        int startX = iv0.getLeft() + nodeWidth / 2;
        int stopX = jiedianC;
        drawLine(canvas, startX, stopX, y, y);
      }
      View iv1 = secondPair.second;
      if (iv1 != null && rightParentPair != null) {
        int y0 = iv1.getTop() - topGap / 2;
        int y = y0;
        int startX = iv1.getLeft() + nodeWidth / 2;
        int stopX = jiedianD;
        drawLine(canvas, startX, stopX, y, y);
      }
    }
    //画分支线
    drawBranchLines(canvas, generationFour, pairsFive, jiedianC);
    //画分支线
    drawBranchLines(canvas, generationFive, pairsFour, jiedianD);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent event) {
    boolean intercepted = false;
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        // The down point and the starting scroll are recorded here; DOWN is never intercepted, so
        // a card under the finger still gets it and can become clicked.
        downTouchX = (int) event.getX();
        downTouchY = (int) event.getY();
        scrollStartX = getScrollX();
        scrollStartY = getScrollY();
        // Setting the last position at DOWN makes the first move handled in onTouchEvent measure
        // from the down point, so no distance is lost when interception starts.
        lastTouchX = (int) event.getX();
        lastTouchY = (int) event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        // Once the finger moves at least touchSlop from the down point on either axis, the gesture
        // is taken over: the child receives a cancel and later moves reach onTouchEvent.
        intercepted = Math.abs((int) event.getX() - downTouchX) >= touchSlop || Math.abs((int) event.getY() - downTouchY) >= touchSlop;
        break;
      default:
        break;
    }
    return intercepted;
  }

  @Override
  public final void onLayout(boolean changed, int l, int t, int r, int b) {
    //对每个元素，按它的坐标放置
    int size = getChildCount();
    // Every card gets its stored left and top with the fixed size; cards with negative or large
    // coordinates lie outside the view and are reached by scrolling.
    for (int i = 0; i < size; ++i) {
      View v = getChildAt(i);
      int left = v.getLeft();
      int top = v.getTop();
      v.layout(left, top, left + nodeWidth, top + nodeHeight);
    }
    // Both offsets at zero count as not yet set, so they start at the centering value computed
    // from the measured viewport.
    if (scrollOffsetX == 0 && scrollOffsetY == 0) {
      scrollOffsetX = (viewportWidth - nodeWidth) / 2;
      scrollOffsetY = (viewportHeight - nodeHeight) / 2;
    }
    // Re-scrolling on every layout keeps the target card at the current offset, including one
    // shifted by dragging.
    if (scrollTargetView != null) {
      scrollTo(scrollTargetView.getLeft() - scrollOffsetX, scrollTargetView.getTop() - scrollOffsetY);
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    //得到本控件的宽高
    viewportWidth = MeasureSpec.getSize(widthMeasureSpec);
    viewportHeight = MeasureSpec.getSize(heightMeasureSpec);
    //计算每个元素的大小
    int size = getChildCount();
    for (int i = 0; i < size; ++i) {
      View v = getChildAt(i);
      v.measure(nodeWidthSpec, nodeHeightSpec);
    }
    //计算自己的大小
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_UP:
        // A finished gesture is reported as a click on this view itself.
        super.performClick();
        break;
      case MotionEvent.ACTION_MOVE:
        int ex = (int) event.getX(), ey = (int) event.getY();
        int dx = ex - lastTouchX, dy = ey - lastTouchY;
        // The content follows the finger: dragging right by 30 lowers the scroll x by 30. Raising
        // the offset by the same amount keeps the target's left minus scrollOffsetX equal to the
        // scroll position, so a later onLayout re-scroll lands in the same place.
        scrollStartX -= dx;
        scrollStartY -= dy;
        //记录相对中心元素的偏移量
        scrollOffsetX += dx;
        scrollOffsetY += dy;
        scrollTo(scrollStartX, scrollStartY);
        lastTouchX = ex;
        lastTouchY = ey;
        break;
    }
    return true;
  }
}
