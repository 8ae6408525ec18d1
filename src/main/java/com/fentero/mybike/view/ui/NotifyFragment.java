/*
 * Shows the inbox messages in a list whose rows the user can select and act on together. The view
 * model supplies the messages through a LiveData observer, and each emission replaces the
 * adapter's whole data set. Tapping a row toggles its selection, and the edit bar is shown or
 * hidden from the selected count. The buttons in the edit bar hand the selection to the adapter or
 * to the view model. While the list scrolls, the fragment records the furthest row reached, and
 * when the view is destroyed it sends that position with the current data to the view model. The
 * nested item animator queues row removals and moves, then slides removed rows sideways and
 * animates moved rows back into place.
 */
package com.fentero.mybike.view.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.fentero.mybike.R;
import com.fentero.mybike.core.Injection;
import com.fentero.mybike.core.base.BaseFragment;
import com.fentero.mybike.models.tables.Inbox;
import com.fentero.mybike.utils.DisplayUtil;
import com.fentero.mybike.view.adapter.InboxAdapter;
import com.fentero.mybike.viewmodel.NotifyInboxViewModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class NotifyFragment extends BaseFragment {

    @BindView(R.id.notify_rcv)
    RecyclerView notifyRcv;

    @BindView(R.id.notify_select_all)
    TextView notifySelectAll;

    @BindView(R.id.notify_delete_selected)
    TextView notifyDeleteSelected;

    @BindView(R.id.notify_read_selected)
    TextView notifyReadSelected;

    @BindView(R.id.notify_edit_layout)
    ConstraintLayout notifyEditLayout;

    private Unbinder unbinder;


    private NotifyInboxViewModel viewModel;
    private InboxAdapter adapter;
    /**
     * Highest adapter position seen as the last attached row while scrolling. It starts at 0 and
     * only ever grows, and onDestroyView reports it to uploadReadStatus.
     */
    private int lastPosition = 0;

    /**
     * The arguments Bundle is empty, and no shown code reads it back.
     */
    public static NotifyFragment newInstance() {
        Bundle args = new Bundle();
        NotifyFragment fragment = new NotifyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_notify, container, false);
        // Views must be bound first. setupViewModel has to run before initView, because initView
        // wires callbacks to viewModel and calls getInboxMsg on it. The observer registered in
        // setupViewModel dereferences adapter, which only initView assigns.
        unbinder = ButterKnife.bind(this, view);
        setupViewModel();
        initView();
        return view;
    }
    private void setupViewModel() {
        // The view model is scoped to this fragment through ViewModelProviders.of(this) and is
        // built by the factory from Injection using the host activity.
        viewModel = ViewModelProviders.of(this, Injection.provideViewModelFactory(mActivity))
                .get(NotifyInboxViewModel.class);

        // The observer is tied to the view lifecycle, so it stops when the view is destroyed. Each
        // emission replaces all rows rather than merging them, and then setArray is called on the
        // adapter.
        viewModel.getInboxs().observe(getViewLifecycleOwner(), messageList -> {
            adapter.replaceData(messageList);
            adapter.setArray();
        });
    }

    private void initView() {
        // The adapter starts with null data, so the empty view set below is what shows until the
        // first emission arrives.
        adapter = new InboxAdapter(null);
        notifyRcv.setHasFixedSize(true);
        notifyRcv.setLayoutManager(new LinearLayoutManager(mActivity));
        notifyRcv.setAdapter(adapter);
        adapter.setEmptyView(createEmptyView());
        adapter.bindToRecyclerView(notifyRcv);
        // Deleting a single row goes straight to the view model. The list only changes when the
        // observer delivers new data.
        adapter.setCallback(inbox -> viewModel.deleteInbox(inbox));
        adapter.setReportCallback(new InboxAdapter.ClickReportCallback() {
            @Override
            public void onCallback(Inbox inbox) {
                // new Date(long) reads the inbox date as milliseconds since the epoch. The
                // calendar is moved back one month, so a message from month N opens the report for
                // month N-1. Calendar.add clamps the day, so the 31st becomes the last day of a
                // shorter month. The cast requires the host activity to be a MainActivity.
                Date date = new Date(inbox.getDate());
                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(date);
                cal2.add(Calendar.MONTH,-1);
                ((MainActivity)getActivity()).startStatisticalReport(false, cal2);
            }
        });
        // This only requests the messages. They arrive later through the observer registered in
        // setupViewModel.
        viewModel.getInboxMsg();
        // 點選已讀用
        notifyRcv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last attached child of the layout manager is the lowest row on screen, and
                // getPosition turns it into an adapter position.
                View view = notifyRcv.getLayoutManager().getChildAt(notifyRcv.getLayoutManager()
                        .getChildCount() - 1);
                // 最後一位position
                int lastPos = notifyRcv.getLayoutManager().getPosition(view);

                // This keeps a running maximum. For example, if rows 0 to 7 are on screen,
                // lastPosition becomes 7, and scrolling back so that row 3 is last leaves it at 7.
                if (lastPosition < lastPos) {
                    lastPosition = lastPos;
                }
            }
        });


        // Tapping a row flips its selection, and the edit bar then follows the count. Going from 0
        // to 1 selected shows the bar, going from 1 to 0 hides it, and any other nonzero count
        // leaves the bar as it is.
        adapter.setOnItemClickListener((adapter, view, position) -> {

            if (this.adapter.getChoices_arr(position)) {
                this.adapter.setChoices(position,false,view);
            } else {
                this.adapter.setChoices(position,true,view);
            }
            Log.i("test","initView: " +this.adapter.getSelectedCount());
            if ( this.adapter.getSelectedCount() != 0 && notifyEditLayout.getVisibility() == View.GONE) {
                notifyEditLayout.setVisibility(View.VISIBLE);
            } else if (this.adapter.getSelectedCount() == 0){
                notifyEditLayout.setVisibility(View.GONE);
            }
        });


    }

    /**
     * notifyRcv is passed as the inflate root with attachToRoot false, so the view gets layout
     * params. Without them getLayoutParams would return null and setting the height below would
     * throw.
     */
    private View createEmptyView(){
        View view = LayoutInflater.from(mActivity).inflate(R.layout.layout_empty_view, notifyRcv, false);
        // The height becomes the screen height minus 80 dp in pixels. For example, at density 3
        // the padding is 240 px, so a 2400 px screen gives a height of 2160 px.
        int padding = DisplayUtil.convertDpToPx(mActivity, 80);
        TextView emptyLab = view.findViewById(R.id.empty_lab);
        ImageView emptyImg = view.findViewById(R.id.empty_img);
        emptyLab.setText("沒有新訊息");
        ViewGroup.LayoutParams params = view.getLayoutParams();
        Glide.with(mActivity).load(R.drawable.ic_empty2).into(emptyImg);

        params.height = DisplayUtil.getPhoneHeight(mActivity) - padding;
        view.setLayoutParams(params);

        return view;
    }

    /**
     * NotifyFragment_ViewBinding wires all five ids to this method.
     */
    @OnClick({R.id.toolbar_left_btn,R.id.toolbar_edit_btn,R.id.notify_select_all,R.id.notify_delete_selected,R.id.notify_read_selected})
    protected void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_left_btn:
                ((MainActivity)mActivity).getSupportFragmentManager().popBackStack();
                break;

            case R.id.toolbar_edit_btn:
                // The edit button toggles the bar without looking at the selection, so the bar can
                // be open with nothing selected.
                if (notifyEditLayout.getVisibility() == View.GONE) {
                    notifyEditLayout.setVisibility(View.VISIBLE);
                } else {
                    notifyEditLayout.setVisibility(View.GONE);
                }
                break;

            case R.id.notify_select_all:
                adapter.selectAllItem();
                break;
            case R.id.notify_delete_selected:
                // The selected rows are removed through the adapter, and the bar is hidden
                // afterwards, whatever the selection was.
                adapter.removeChoices();
                notifyEditLayout.setVisibility(View.GONE);
                break;
            case R.id.notify_read_selected:
                // readAll is called on the view model and does not pass the adapter's current
                // selection.
                viewModel.readAll();
                break;
        }
    }

    /**
     * This animator follows the SimpleItemAnimator contract. Returning true from an animate method
     * asks for a later runPendingAnimations call. Returning false, as for adds and changes, means
     * nothing is animated.
     */
    class MyDefaultItemAnimator extends SimpleItemAnimator {

        /**
         * The holder lists hold rows waiting for runPendingAnimations, and the animator lists hold
         * rows whose animation has started and not yet ended.
         */
        List<ViewHolder> removeHolders = new ArrayList<>();
        List<ViewHolder> removeAnimators = new ArrayList<>();
        List<ViewHolder> moveHolders = new ArrayList<>();
        List<ViewHolder> moveAnimators = new ArrayList<>();

        @Override
        public boolean animateRemove(ViewHolder holder) {
            removeHolders.add(holder);
            return true;
        }

        @Override
        public boolean animateAdd(ViewHolder holder) {
            return false;
        }

        @Override
        public boolean animateMove(ViewHolder holder, int fromX, int fromY, int toX, int toY) {
            // Each row is first offset back to where it was drawn before. For example, a row
            // moving from y 300 to y 150 gets translationY 150, and move later animates that
            // offset to 0.
            holder.itemView.setTranslationY(fromY-toY);
            moveHolders.add(holder);
            return true;
        }


        @Override
        public boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, int fromLeft, int fromTop, int toLeft, int toTop) {
            return false;
        }

        /**
         * Queued removals start first, then queued moves, with no delay between them. Each queue
         * is cleared after it is started, so every holder is animated once.
         */
        @Override
        public void runPendingAnimations() {

            if (!removeHolders.isEmpty()) {
                for (ViewHolder holder : removeHolders) {
                    remove(holder);
                }
                removeHolders.clear();
            }

            if (!moveHolders.isEmpty()) {
                for (ViewHolder holder : moveHolders) {
                    move(holder);
                }
                moveHolders.clear();
            }

        }

        @Override
        public void endAnimation(ViewHolder item) {

        }

        @Override
        public void endAnimations() {

        }

        @Override
        public boolean isRunning() {
            // Returns true while any removal is queued or still animating. The move lists are not
            // consulted.
            return !(removeHolders.isEmpty()) || !(removeAnimators.isEmpty());
        }

        /*動畫*/

        private void remove(final ViewHolder holder) {

            // The row slides 500 px to the right over 500 ms. This is a view animation, so the
            // view's real position and translation are not changed.
            removeAnimators.add(holder);
            //                目前位置 - 目標位置
            TranslateAnimation translateAnim = new TranslateAnimation(0, 500, 0, 0);
            //持續的時間
            translateAnim.setDuration(500);

            //動畫條件
            translateAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    dispatchRemoveStarting(holder);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    //用於終點
                    animation.setAnimationListener(null);
                    // The holder must leave removeAnimators before isRunning is checked, so that
                    // the last removal to finish reports that all animations are done.
                    removeAnimators.remove(holder);
                    dispatchRemoveFinished(holder);
                    if (!isRunning()) {
                        dispatchAnimationsFinished();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            holder.itemView.startAnimation(translateAnim);
        }

        private void move(final ViewHolder holder) {
            moveAnimators.add(holder);

            //平移動畫
            float trY = holder.itemView.getTranslationY();
            // The row animates from its current translationY offset, set in animateMove, back to 0
            // over 500 ms.
            final ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(holder.itemView, "translationY", trY, 0);
            moveAnimator.setDuration(500);

            //動畫條件
            moveAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    dispatchMoveStarting(holder);
                }

                @Override
                public void onAnimationEnd(final Animator animation) {
                    // The listener is detached so the animator no longer refers to this holder's
                    // callbacks after it ends.
                    moveAnimator.removeListener(this);
                    dispatchMoveFinished(holder);
                    moveAnimators.remove(holder);
                    if (!isRunning()) {
                        dispatchAnimationsFinished();
                    }
                }
            });
            moveAnimator.start();
        }
    }

    @Override
    public void onDestroyView() {
        // The read status is uploaded before unbinding, while the adapter data and lastPosition
        // are still available. Unbinding comes last because it clears the bound view fields.
        viewModel.uploadReadStatus(lastPosition, adapter.getData());
        super.onDestroyView();
        unbinder.unbind();
    }
}
