package listener;

/**
 * Page events of a pager-like RecyclerView layout manager.
 */
public interface OnViewPagerListener {
    /**
     * The first page has been laid out.
     */
    void onInitComplete();

    /**
     * The page at position left the screen; isNext tells whether it went forward.
     */
    void onPageRelease(boolean isNext, int position);

    /**
     * The page at position settled on screen; isBottom is true for the last item.
     */
    void onPageSelected(int position, boolean isBottom);
}
