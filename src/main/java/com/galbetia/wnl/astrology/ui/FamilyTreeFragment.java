/*
 * Shows a family tree around one focus member, with a floating add menu and a row of location
 * buttons. Each time the fragment turns visible it builds the open and close animations, a
 * presenter wired to a repository, a FamilyModel and this fragment, and one shared click
 * dispatcher on every button. hideMenu and hideLocationButtons use those animations, so they
 * depend on that step having run. EventBus string events ask the presenter to load a family.
 * renderFamily clears the tree view's state and lays out children, siblings, parents, grandparents
 * and the parents' siblings row by row, tracking each row's extent in leftCursors and
 * rightCursors.
 */
package com.galbetia.wnl.astrology.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.almanac.ClickDispatcher;
import app.base.LazyFragment;
import app.dispatch3.ActionDispatcher;
import app.misc.CallbackWrapper;
import repo.Repository;
import app.ui2.TextFormatter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jolky.magicasakurax.widgets.TintLinearLayout;
import com.galbetia.wnl.R;
import com.galbetia.wnl.core.family.FamilyTreeView;
import com.galbetia.wnl.core.family.model.FamilyBean;
import com.galbetia.wnl.core.family.model.FamilyModel;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import event.StringHolder;
import relation.RelationResult;

import java.util.ArrayList;

/**
 * Shows a family tree with a floating add menu. renderFamily rebuilds the whole tree
 * from scratch each time a bean is pushed.
 */
public class FamilyTreeFragment extends LazyFragment {

    public View background;
    public LinearLayout buttons, locationButtons;
    public FloatingActionButton addButton;
    public Button addBrothersButton, addChildButton, addParentButton, addSpouseButton, location1Button, location2Button;
    public TextView locationText, qinqiText;

    /**
     * The bean last passed to renderFamily; launchAddActivity sends it to the add screen.
     */
    public FamilyTreeView treeView;
    public FamilyBean familyBean;
    // The names are crossed: locationExpanded is the add menu's flag, menuExpanded the location buttons'.
    public boolean locationExpanded = false, menuExpanded = false;

    /**
     * Created in onVisibleChanged, so they are null until the fragment has first become visible.
     */
    public RotateAnimation rotateOpenAnimation, rotateCloseAnimation;
    public AlphaAnimation fadeInAnimation, fadeOutAnimation;
    public ScaleAnimation scaleInAnimation, scaleOutAnimation;

    /**
     * Built in onVisibleChanged; onEventMainThread calls it to load a family.
     */
    public CallbackWrapper presenter2;

    @Override
    public final int getLayoutId() {
        return R.layout.ac_family_tree;
    }

    @Override
    public final void initView() {
        TintLinearLayout layoutToolBar = (TintLinearLayout) findViewById2(R.id.ll_toolbar);
        CoordinatorLayout mRootView = (CoordinatorLayout) findViewById2(R.id.rootview);
        treeView = (FamilyTreeView) findViewById2(R.id.mFamilyTree);
        background = findViewById2(R.id.mBackground);
        buttons = (LinearLayout) findViewById2(R.id.mButtons);
        addBrothersButton = (Button) findViewById2(R.id.mAddBrothers);
        addChildButton = (Button) findViewById2(R.id.mAddChild);
        addParentButton = (Button) findViewById2(R.id.mAddParent);
        addSpouseButton = (Button) findViewById2(R.id.mAddSpouse);
        addButton = (FloatingActionButton) findViewById2(R.id.btnAdd);
        locationText = (TextView) findViewById2(R.id.tvLocation);
        locationButtons = (LinearLayout) findViewById2(R.id.mButtons2);
        location1Button = (Button) findViewById2(R.id.mLocation1);
        location2Button = (Button) findViewById2(R.id.mLocation2);
        qinqiText = (TextView) findViewById2(R.id.tvQinqi);

    }

    @Override
    public final boolean usesEventBus() {
        return true;
    }

    @Override
    public final void onVisibleChanged(boolean visible) {
        // Runs on each change to visible, so the animations, presenter and listener wiring are
        // built anew every time the fragment shows.
        if (visible) {
            // The add button turns 45 degrees anticlockwise about its centre over 200 ms, and the
            // overshoot interpolator with tension 5 swings it past and back.
            rotateOpenAnimation = new RotateAnimation(0, -45, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateOpenAnimation.setInterpolator(new AnticipateOvershootInterpolator(5));
            rotateOpenAnimation.setFillAfter(true);
            rotateOpenAnimation.setDuration(200);

            rotateCloseAnimation = new RotateAnimation(-45, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
            rotateCloseAnimation.setInterpolator(new AnticipateOvershootInterpolator(5));
            rotateOpenAnimation.setFillAfter(true);
            rotateCloseAnimation.setDuration(200);

            fadeInAnimation = new AlphaAnimation(0, 1);
            rotateOpenAnimation.setFillAfter(true);
            fadeInAnimation.setDuration(200);

            fadeOutAnimation = new AlphaAnimation(1, 0);
            rotateOpenAnimation.setFillAfter(true);
            fadeOutAnimation.setDuration(200);

            // Both scale animations work about the view's centre, between zero and full size.
            scaleInAnimation = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleInAnimation.setInterpolator(new OvershootInterpolator());
            scaleInAnimation.setFillAfter(true);
            scaleInAnimation.setDuration(200);

            scaleOutAnimation = new ScaleAnimation(1, 0, 1, 0, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            scaleOutAnimation.setInterpolator(new OvershootInterpolator());
            scaleOutAnimation.setFillAfter(true);
            scaleOutAnimation.setDuration(200);

            // The presenter is given a repository as its source, a FamilyModel, and this fragment
            // as its view.
            presenter2 = new CallbackWrapper(16);
            presenter2.source = new Repository(0);
            presenter2.model = new FamilyModel();
            presenter2.view = this;

            // One ClickDispatcher, built with this fragment, receives clicks from all ten views,
            // including the dim background and the two text labels.
            background.setOnClickListener(buttonClickListener);
            addButton.setOnClickListener(buttonClickListener);
            addSpouseButton.setOnClickListener(buttonClickListener);
            addParentButton.setOnClickListener(buttonClickListener);
            addChildButton.setOnClickListener(buttonClickListener);
            addBrothersButton.setOnClickListener(buttonClickListener);
            locationText.setOnClickListener(buttonClickListener);
            location1Button.setOnClickListener(buttonClickListener);
            location2Button.setOnClickListener(buttonClickListener);
            qinqiText.setOnClickListener(buttonClickListener);

            // Taps on tree nodes go to treeClickListener.
            treeView.avatarHelper.editable = false;
            treeView.layoutHelper = treeClickListener;

            // A step tied to this fragment is posted to run 300 ms later.
            TextFormatter.postDelayed(this, new androidx.activity.DelayedStep(29, this), 300L);
        }
    }

    /**
     * Closes the add menu. All six animations are cancelled first so that one still running cannot
     * clash with the new ones; then the add button turns back, the four add buttons shrink, and
     * the background and button row fade. The background becomes GONE but the button row only
     * INVISIBLE, so the row keeps its layout space.
     */
    public final void hideMenu() {
        locationExpanded = false;
        rotateOpenAnimation.cancel();
        rotateCloseAnimation.cancel();
        scaleInAnimation.cancel();
        scaleOutAnimation.cancel();
        fadeInAnimation.cancel();
        fadeOutAnimation.cancel();
        addButton.startAnimation(rotateCloseAnimation);
        addSpouseButton.startAnimation(scaleOutAnimation);
        addParentButton.startAnimation(scaleOutAnimation);
        addChildButton.startAnimation(scaleOutAnimation);
        addBrothersButton.startAnimation(scaleOutAnimation);
        background.startAnimation(fadeOutAnimation);
        buttons.startAnimation(fadeOutAnimation);
        background.setVisibility(View.GONE);
        buttons.setVisibility(View.INVISIBLE);
    }

    /**
     * Closes the location buttons. Unlike hideMenu, it leaves the rotate animations alone and
     * hides the views before starting the fade and shrink animations.
     */
    public static void hideLocationButtons(FamilyTreeFragment target) {
        target.menuExpanded = false;
        target.scaleInAnimation.cancel();
        target.fadeInAnimation.cancel();
        target.scaleOutAnimation.cancel();
        target.fadeOutAnimation.cancel();
        target.locationButtons.setVisibility(View.INVISIBLE);
        target.background.setVisibility(View.GONE);
        target.background.startAnimation(target.fadeOutAnimation);
        target.locationButtons.startAnimation(target.fadeOutAnimation);
        target.location1Button.startAnimation(target.scaleOutAnimation);
        target.location2Button.startAnimation(target.scaleOutAnimation);
    }

    /**
     * Built with the fragment at construction, so it exists before onVisibleChanged attaches it.
     */
    public final ClickDispatcher buttonClickListener = new ClickDispatcher(11, this);

    /**
     * Opens AcFamilyAdd through the activity with request code 1001, carrying the current
     * familyBean and the add type, so the activity and not this fragment receives the result. The
     * add menu is closed only when the add type is non-empty; null or an empty string leaves it as
     * it is.
     */
    public static void launchAddActivity(FamilyTreeFragment target, String addType) {
        Activity mContext = target.activity;
        FamilyBean familyInfo = target.familyBean;
        String ADD_TYPE = addType;

        Intent intent = new Intent();
        intent.setClass(mContext, AcFamilyAdd.class);
        intent.putExtra("family_info", familyInfo);
        intent.putExtra("add_type", ADD_TYPE);
        mContext.startActivityForResult(intent, 1001);
        if (!TextUtils.isEmpty(ADD_TYPE)) {
            target.hideMenu();
        }
    }

    /**
     * Set as the tree view's layoutHelper in onVisibleChanged.
     */
    public final ActionDispatcher treeClickListener = new ActionDispatcher(22, this);

    /**
     * Rebuilds the tree in two phases. First it clears every bean, list and cursor the tree view
     * holds and resolves relatives through avatarHelper. Then it places the rows, widening each
     * row's cursors from those already placed, and scrolls to the focus view at the end only when
     * centerOnFocus is true.
     */
    public final void renderFamily(FamilyBean familyBean, boolean centerOnFocus) {
        this.familyBean = familyBean;
        FamilyTreeView treeView = this.treeView;
        treeView.removeAllViews();
        // Both cursor arrays are zeroed over their full length, so extents from the last render
        // can't widen the new layout.
        int i = 0;
        while (true) {
            if (i >= treeView.leftCursors.length) {
                break;
            }

            treeView.leftCursors[i] = 0;
            ++i;
        }

        int i2 = 0;
        while (true) {
            if (i2 >= treeView.rightCursors.length) {
                break;
            }

            treeView.rightCursors[i2] = 0;
            ++i2;
        }

        // Drops every bean, generation list and pair list from the last render, so only the new
        // family is drawn.
        treeView.rootBean = null;
        treeView.spouseBean = null;
        treeView.leftParentBean = null;
        treeView.rightParentBean = null;
        treeView.generationOne.clear();
        treeView.generationThree.clear();
        treeView.generationTwo.clear();
        treeView.generationFour.clear();
        treeView.generationFive.clear();
        treeView.firstPair = null;
        treeView.scrollTargetView = null;
        treeView.secondPair = null;
        treeView.leftParentPair = null;
        treeView.rightParentPair = null;
        treeView.pairsOne.clear();
        treeView.pairsOneSpouse.clear();
        treeView.pairsTwo.clear();
        treeView.pairsTwoSpouse.clear();
        treeView.pairsThree.clear();
        treeView.pairsThreeSpouse.clear();
        treeView.pairsFour.clear();
        treeView.pairsFourSpouse.clear();
        treeView.pairsFive.clear();
        treeView.pairsFiveSpouse.clear();
        treeView.rootBean = familyBean;
        if (familyBean != null) {
            // Makes the bean the focus (selected) and drops its old spouse before spouses are
            // linked again below.
            familyBean.reset();
            FamilyBean root = treeView.rootBean;
            RelationResult lookup = treeView.avatarHelper;
            root.setSpouse(lookup.findById(root.getSpouseId()));
            // Children come from the focus bean's child list, looked up with an empty string as
            // the second argument, and are sorted and resolved before they fill generationOne.
            ArrayList children = lookup.findChildren(treeView.rootBean.getChildren(), "");
            lookup.sortMembers(children);
            lookup.resolveMembers(children);
            treeView.generationOne.addAll(children);
            String fatherId = treeView.rootBean.getFatherId();
            String motherId = treeView.rootBean.getMotherId();
            FamilyBean father = lookup.findById(fatherId);
            FamilyBean mother = lookup.findById(motherId);
            FamilyBean parents;
            // The parent node is the father with the mother attached as spouse. If no father is
            // found it is the mother alone, and if neither is found it is null, which later skips
            // the parent and grandparent pairs. Despite its name, spouseBean holds this parent
            // node.
            if (father != null) {
                father.setSpouse(mother);
                parents = father;
            } else if (mother != null) {
                parents = mother;
            } else {
                parents = null;
            }

            treeView.spouseBean = parents;
            if (parents != null) {
                FamilyBean paternal;
                FamilyBean maternal;
                // gender "1" marks the father's side
                if ("1".equals(parents.getGender())) {
                    // With the father as the node, he is the paternal side and his spouse the
                    // maternal side; a mother-only node makes her the maternal side and her
                    // spouse, if any, the paternal side.
                    paternal = treeView.spouseBean;
                    maternal = paternal.getSpouse();
                } else {
                    paternal = treeView.spouseBean.getSpouse();
                    maternal = treeView.spouseBean;
                }

                if (paternal != null) {
                    // Grandparents are picked by the same father-first rule as the parents and
                    // stored as leftParentBean.
                    FamilyBean grandfather = lookup.findById(paternal.getFatherId());
                    FamilyBean grandmother = lookup.findById(paternal.getMotherId());
                    FamilyBean grandparents;
                    if (grandfather != null) {
                        grandfather.setSpouse(grandmother);
                        grandparents = grandfather;
                    } else if (grandmother != null) {
                        grandparents = grandmother;
                    } else {
                        grandparents = null;
                    }

                    treeView.leftParentBean = grandparents;
                    if (grandparents != null) {
                        // The paternal grandparents' children are looked up with the father's id
                        // as the second argument and become generationFour.
                        ArrayList relatives = lookup.findChildren(grandparents.getChildren(), fatherId);
                        lookup.sortMembers(relatives);
                        lookup.resolveMembers(relatives);
                        treeView.generationFour.addAll(relatives);
                    }
                }

                if (maternal != null) {
                    // Same steps for the mother's parents, stored as rightParentBean; their
                    // children, looked up with the mother's id, go to generationFive.
                    FamilyBean grandfather = lookup.findById(maternal.getFatherId());
                    FamilyBean grandmother = lookup.findById(maternal.getMotherId());
                    FamilyBean grandparents;
                    if (grandfather != null) {
                        grandfather.setSpouse(grandmother);
                        grandparents = grandfather;
                    } else if (grandmother != null) {
                        grandparents = grandmother;
                    } else {
                        grandparents = null;
                    }

                    treeView.rightParentBean = grandparents;
                    if (grandparents != null) {
                        ArrayList relatives = lookup.findChildren(grandparents.getChildren(), motherId);
                        lookup.sortMembers(relatives);
                        lookup.resolveMembers(relatives);
                        treeView.generationFive.addAll(relatives);
                    }
                }
            }

            // Siblings are fetched twice with a different flag: false fills generationThree and
            // true fills generationTwo.
            treeView.generationThree.addAll(lookup.findSiblings(treeView.rootBean, false));
            treeView.generationTwo.addAll(lookup.findSiblings(treeView.rootBean, true));
        }

        // Children are placed first, with layoutRightBranch at level 5, and the level-4 cursors
        // are then set from both edges of their pairs.
        treeView.layoutRightBranch(5, treeView.generationOne, treeView.pairsOne, treeView.pairsOneSpouse);
        treeView.setCursorFromEdge(4, true, treeView.pairsOne);
        treeView.setCursorFromEdge(4, false, treeView.pairsOne);
        // The focus pair is centred between the cursors at index 3. Example: leftCursors[3] of 100
        // and rightCursors[3] of 501 give a center of 300 after integer division; with nodeWidth
        // 120 and verticalGap 40, span is 160 and halfSpan is 80, so the pair runs from 220 to
        // 380.
        int center = (treeView.rightCursors[3] + treeView.leftCursors[3]) / 2;
        int span = treeView.nodeWidth + treeView.verticalGap;
        int halfSpan = span / 2;
        treeView.firstPair = treeView.createPairNodes(2, center, center - halfSpan, center + halfSpan, treeView.rootBean);
        // Gender "1" makes the first view of the focus pair the scroll target, and any other value
        // the second; firstView copies that choice.
        if ("1".equals(treeView.rootBean.getGender())) {
            treeView.scrollTargetView = treeView.firstPair.first;
        } else {
            treeView.scrollTargetView = treeView.firstPair.second;
        }

        treeView.firstView = treeView.scrollTargetView;
        // setCursorFromEdge takes a list, so the lone focus pair is wrapped in a one-item list.
        ArrayList rootPairs = new ArrayList<>(1);
        rootPairs.add(treeView.firstPair);
        treeView.setCursorFromEdge(3, true, rootPairs);
        treeView.setCursorFromEdge(3, false, rootPairs);
        // Index 3 is widened to cover index 2: its left cursor can't stay right of index 2's, nor
        // its right cursor left of it. Example: a left cursor of 80 against 60 becomes 60.
        if (treeView.leftCursors[3] > treeView.leftCursors[2]) {
            treeView.leftCursors[3] = treeView.leftCursors[2];
        }

        if (treeView.rightCursors[3] < treeView.rightCursors[2]) {
            treeView.rightCursors[3] = treeView.rightCursors[2];
        }

        // Siblings go on either side of the focus: generationTwo through layoutRightBranch into
        // pairsTwo and generationThree through layoutLeftBranch into pairsThree, each updating one
        // edge at index 3.
        treeView.layoutRightBranch(4, treeView.generationTwo, treeView.pairsTwo, treeView.pairsTwoSpouse);
        treeView.setCursorFromEdge(3, true, treeView.pairsTwo);
        treeView.layoutLeftBranch(4, treeView.generationThree, treeView.pairsThree, treeView.pairsThreeSpouse);
        treeView.setCursorFromEdge(3, false, treeView.pairsThree);
        // The parent row exists only when a parent node was found, and it is centred on the left
        // edge of whichever focus view became the scroll target.
        if (treeView.spouseBean != null) {
            int cursor;
            if ("1".equals(treeView.rootBean.getGender())) {
                cursor = treeView.firstPair.first.getLeft();
            } else {
                cursor = treeView.firstPair.second.getLeft();
            }

            treeView.secondPair = treeView.createPairNodes(1, cursor, cursor - halfSpan, cursor + halfSpan, treeView.spouseBean);
            ArrayList parentPairs = new ArrayList<>(1);
            parentPairs.add(treeView.secondPair);
            treeView.setCursorFromEdge(2, true, parentPairs);
            treeView.setCursorFromEdge(2, false, parentPairs);
            // Same widening as for the focus row, one index lower.
            if (treeView.leftCursors[2] > treeView.leftCursors[1]) {
                treeView.leftCursors[2] = treeView.leftCursors[1];
            }

            if (treeView.rightCursors[2] < treeView.rightCursors[1]) {
                treeView.rightCursors[2] = treeView.rightCursors[1];
            }

            Pair parentPair = treeView.secondPair;
            View leftView = (View) parentPair.first;
            View rightView = (View) parentPair.second;
            // With both grandparent sides present, the paternal pair ends at the left parent
            // view's left edge and the maternal pair starts at the right view's left edge, each
            // one span wide, so the two sit side by side. A single side is centred on its parent
            // view. Example: with span 160 and the left view at 300, the paternal pair runs from
            // 140 to 300, or from 220 to 380 when it is alone.
            if (treeView.leftParentBean != null) {
                int left;
                int start;
                int end;
                if (treeView.rightParentBean != null) {
                    left = leftView.getLeft();
                    end = left;
                    start = left - span;
                } else {
                    left = leftView.getLeft();
                    start = left - halfSpan;
                    end = halfSpan + left;
                }

                treeView.leftParentPair = treeView.createPairNodes(0, left, start, end, treeView.leftParentBean);
            }

            if (treeView.rightParentBean != null) {
                int left;
                int start;
                int end;
                if (treeView.leftParentBean != null) {
                    left = rightView.getLeft();
                    start = left;
                    end = span + left;
                } else {
                    left = rightView.getLeft();
                    start = left - halfSpan;
                    end = halfSpan + left;
                }

                treeView.rightParentPair = treeView.createPairNodes(0, left, start, end, treeView.rightParentBean);
            }
        }

        // The parents' siblings are placed last: maternal relatives from generationFive into
        // pairsFour through layoutRightBranch, and paternal ones from generationFour into
        // pairsFive through layoutLeftBranch. These calls run even without a parent node, when
        // both lists are empty.
        treeView.layoutRightBranch(3, treeView.generationFive, treeView.pairsFour, treeView.pairsFourSpouse);
        treeView.setCursorFromEdge(2, true, treeView.pairsFour);
        treeView.layoutLeftBranch(3, treeView.generationFour, treeView.pairsFive, treeView.pairsFiveSpouse);
        treeView.setCursorFromEdge(2, false, treeView.pairsFive);
        // Requests a redraw once every row is placed.
        treeView.invalidate();
        if (centerOnFocus) {
            treeView.centerOnFocusView();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StringHolder stringHolder) {
        String familyName = stringHolder.name;
        if (!TextUtils.isEmpty(familyName)) {
            presenter2.loadFamily(familyName, false);
        } else {
            presenter2.loadFamily("601", true);
        }
    }
}
