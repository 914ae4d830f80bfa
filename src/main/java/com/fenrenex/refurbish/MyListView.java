/*
 * Pull-to-refresh ListView whose header is a row built in code and hidden by a negative top
 * padding equal to its own measured height. onScroll keeps the index of the first visible row, and
 * onTouchEvent uses it to start tracking a drag only when the list is at its top. It then runs a
 * four-state machine that slides the header in by changing that padding. Releasing past the
 * threshold shows the spinner and calls the registered listener. The caller must then call
 * onRefreshComplete, because until then every drag is ignored.
 */
package com.fenrenex.refurbish;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 下拉刷新的 ListView: 在列表顶部往下拉, 松开后调用 OnRefreshListener.onRefresh(),
 * 刷新完成后由调用方调用 onRefreshComplete() 收起头部.
 */
public class MyListView extends ListView implements AbsListView.OnScrollListener {

	/**
	 * Touch handling moves between these states. REFRESHING is entered only on release and left
	 * only through onRefreshComplete.
	 */
	private static final int RELEASE_TO_REFRESH = 0;
	private static final int PULL_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int DONE = 3;

	/** 实际的手指移动距离与头部偏移的比例 */
	private static final int RATIO = 3;

	private LinearLayout headView;
	private TextView tipsTextview;
	private TextView lastUpdatedTextView;
	private ProgressBar progressBar;

	/**
	 * Measured once in init. The header is hidden at top padding -headContentHeight and fully
	 * shown at 0.
	 */
	private int headContentHeight;
	/**
	 * Index of the first visible row, set by onScroll. The header is row 0, so 0 means the list is
	 * at its top.
	 */
	private int firstItemIndex;
	private int startY;
	/**
	 * True while a drag that began at the top is being tracked. It is set on down or on the first
	 * move at the top, and cleared on up or cancel, so each gesture records its own startY.
	 */
	private boolean isRecored;
	private int state;

	private OnRefreshListener refreshListener;

	public MyListView(Context context) {
		super(context);
		init(context);
	}

	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		headView = new LinearLayout(context);
		headView.setOrientation(LinearLayout.HORIZONTAL);
		headView.setGravity(Gravity.CENTER);
		// 10 dp converted to pixels, so a density of 2.0 gives 20 px above and below the content.
		int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
		headView.setPadding(0, pad, 0, pad);

		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		progressBar.setVisibility(View.GONE);
		headView.addView(progressBar);

		LinearLayout texts = new LinearLayout(context);
		texts.setOrientation(LinearLayout.VERTICAL);
		texts.setGravity(Gravity.CENTER_HORIZONTAL);
		texts.setPadding(pad, 0, 0, 0);
		tipsTextview = new TextView(context);
		tipsTextview.setText("下拉刷新");
		lastUpdatedTextView = new TextView(context);
		lastUpdatedTextView.setTextSize(12);
		texts.addView(tipsTextview);
		texts.addView(lastUpdatedTextView);
		headView.addView(texts);

		// The header is measured by hand before it is attached, since it has no laid-out size yet.
		// The result includes the vertical padding set above.
		measureView(headView);
		headContentHeight = headView.getMeasuredHeight();
		headView.setPadding(0, -1 * headContentHeight, 0, 0);
		headView.invalidate();

		// Added with selectable set to false so tapping the header does nothing. This runs from
		// the constructor, before any adapter is set, which older ListView versions require.
		addHeaderView(headView, null, false);
		setOnScrollListener(this);

		// Starting in DONE means the first downward move switches to PULL_TO_REFRESH.
		state = DONE;
		updateLastTime();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisiableItem, int visibleItemCount,
			int totalItemCount) {
		firstItemIndex = firstVisiableItem;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Tracking starts only when the top row is visible, so drags in the middle of the list
			// never pull the header.
			if (firstItemIndex == 0 && !isRecored) {
				isRecored = true;
				startY = (int) event.getY();
			}
			break;

		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Releasing short of the threshold hides the header, and releasing past it starts the
			// refresh. An up or cancel during REFRESHING changes nothing.
			if (state != REFRESHING) {
				if (state == PULL_TO_REFRESH) {
					state = DONE;
					changeHeaderViewByState();
				} else if (state == RELEASE_TO_REFRESH) {
					state = REFRESHING;
					changeHeaderViewByState();
					onRefresh();
				}
			}
			isRecored = false;
			break;

		case MotionEvent.ACTION_MOVE:
			int tempY = (int) event.getY();
			if (!isRecored && firstItemIndex == 0) {
				isRecored = true;
				startY = tempY;
			}
			if (state != REFRESHING && isRecored) {
				// Finger travel is divided by RATIO, so the header moves a third as far as the
				// finger. With headContentHeight 60, a 180 px drag gives an offset of 60 and
				// reaches RELEASE_TO_REFRESH.
				int offset = (tempY - startY) / RATIO;
				if (state == RELEASE_TO_REFRESH) {
					// setSelection(0) keeps the list pinned at its top while the header is pulled,
					// so the drag grows the header instead of scrolling rows.
					setSelection(0);
					// With a height of 60, a drag of 150 px gives an offset of 50, which is below
					// 60, so the state falls back to PULL_TO_REFRESH.
					if (offset < headContentHeight && tempY - startY > 0) {
						// 往上推了, 推到头部不完全露出
						state = PULL_TO_REFRESH;
						changeHeaderViewByState();
					} else if (tempY - startY <= 0) {
						// 一下推到顶了
						state = DONE;
						changeHeaderViewByState();
					}
				} else if (state == PULL_TO_REFRESH) {
					setSelection(0);
					if (offset >= headContentHeight) {
						// 下拉到可以松开刷新
						state = RELEASE_TO_REFRESH;
						changeHeaderViewByState();
					} else if (tempY - startY <= 0) {
						state = DONE;
						changeHeaderViewByState();
					}
				} else if (state == DONE) {
					if (tempY - startY > 0) {
						state = PULL_TO_REFRESH;
						changeHeaderViewByState();
					}
				}
				if (state == PULL_TO_REFRESH || state == RELEASE_TO_REFRESH) {
					// A top padding of offset - headContentHeight reveals the header in step with
					// the drag. With a height of 60, an offset of 30 gives -30 (half shown), and
					// an offset of 90 gives 30 (extra space above it).
					headView.setPadding(0, offset - headContentHeight, 0, 0);
				}
			}
			break;
		}
		// The event is always passed on, so the list still scrolls normally when no pull is in
		// progress.
		return super.onTouchEvent(event);
	}

	/** 头部随状态改变 */
	private void changeHeaderViewByState() {
		switch (state) {
		case RELEASE_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsTextview.setText("松开刷新");
			break;
		case PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsTextview.setText("下拉刷新");
			break;
		case REFRESHING:
			// A padding of 0 holds the header fully open while the spinner runs.
			headView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			tipsTextview.setText("正在刷新...");
			break;
		case DONE:
			headView.setPadding(0, -1 * headContentHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			tipsTextview.setText("下拉刷新");
			break;
		}
	}

	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	public interface OnRefreshListener {
		public void onRefresh();
	}

	/** 刷新完成: 收起头部, 记下更新时间 */
	public void onRefreshComplete() {
		// Resetting to DONE is what makes the next pull possible, since moves are ignored while in
		// REFRESHING.
		state = DONE;
		updateLastTime();
		changeHeaderViewByState();
	}

	/**
	 * With no listener set, the header stays in REFRESHING until onRefreshComplete is called.
	 */
	private void onRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	private void updateLastTime() {
		// A new formatter is built on each call and uses the device's default time zone at that
		// moment.
		lastUpdatedTextView.setText("最近更新:"
				+ new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
	}

	/** 测量头部的高度 */
	private void measureView(View child) {
		// LayoutParams here resolves to the nested AbsListView type. A fresh header has none, so
		// match-parent width and wrap-content height are assigned.
		LayoutParams p = (LayoutParams) child.getLayoutParams();
		if (p == null) {
			p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			child.setLayoutParams(p);
		}
		int childWidthSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		int childHeightSpec;
		// A wrap-content height is negative, so the header is measured unconstrained and reports
		// its natural height.
		if (p.height > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(p.height, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
}
