/*
 * Lists repayment-stage projects a page at a time inside a pull-to-refresh scroll view. Pulling
 * down resets pageNo to 1 and pulling up advances it. Each pull calls initUrlData, whose onNext
 * copies the response into listitem tagged with product type 2. onCompleted then replaces the
 * adapter's items on page 1 or appends them on later pages. An empty page shows "no more data" and
 * steps pageNo back. onCreate records 2 in AppConstants.LAST_INDEX.
 */
package com.torlelia.licai.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.torlelia.licai.R;
import com.torlelia.licai.api.ApiClient;
import com.torlelia.licai.adapter.FinancialAdapter;
import com.torlelia.licai.constant.AppConstants;
import com.torlelia.licai.customview.CustomToastUtils;
import com.torlelia.licai.model.FinancingProjectModel;
import com.torlelia.licai.util.DividerHelper;
import com.torlelia.licai.util.PullToRefreshUtils;
import com.torlelia.licai.util.RecyclerViewHelper;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;

public class Repayment_Fragment extends Fragment {
    private RecyclerView repayment_fragment_list;
    private PullToRefreshScrollView scrollView;
    public FinancialAdapter mAdapter;

    /**
     * Reused buffer holding only the most recent page; it is cleared in each onNext.
     */
    private List<FinancingProjectModel> listitem = new ArrayList<>();

    /**
     * Next page to request, counted from 1; the response callbacks step it back when a page is
     * empty or fails.
     */
    private int pageNo = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.LAST_INDEX = 2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.repayment_fragment, container, false);

        scrollView = (PullToRefreshScrollView) view.findViewById(R.id.repayment_scrollview);
        repayment_fragment_list = (RecyclerView) view.findViewById(R.id.repayment_fragment_list);
        // The adapter only exists when the fragment is attached, so the callbacks rely on this
        // branch having run.
        if (getActivity() != null) {
            mAdapter = new FinancialAdapter(getActivity());
            mAdapter.setActivity(getActivity());
            RecyclerViewHelper.setup(repayment_fragment_list, mAdapter);
            repayment_fragment_list.addItemDecoration(DividerHelper.create(getActivity(), R.dimen.dimen_15_dip, R.color.gray_f5f5f9));
        }

        PullToRefreshUtils.init(scrollView);
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageNo = 1;
                initUrlData(pageNo);
                // Called right after the request is sent, so the refresh indicator stops before
                // the data arrives.
                scrollView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Example: after page 3 the field becomes 4. If page 4 comes back empty,
                // onCompleted sets it back to 3, so the next pull-up asks for 4 again.
                pageNo += 1;
                initUrlData(pageNo);
                scrollView.onRefreshComplete();
            }
        });
        // The first load passes page 1 directly; the field already starts at 1.
        initUrlData(1);
        return view;
    }

    /**
     * The parameter shadows the field, so the callbacks read the requested page from the parameter
     * and write the field through Repayment_Fragment.this.
     */
    private void initUrlData(int pageNo) {
        ApiClient apiClient = ApiClient.getInstance(getActivity());
        if (apiClient != null) {
            apiClient.getRepayProjects(pageNo, new Subscriber<List<FinancingProjectModel>>() {
                @Override
                public void onCompleted() {
                    if (listitem.size() > 0) {
                        // Page 1 replaces the shown list, so a pull-down refresh does not
                        // duplicate items; later pages are appended.
                        if (pageNo == 1) {
                            mAdapter.clearItems();
                        }
                        mAdapter.addItems(listitem);
                    }else {
                        CustomToastUtils.showLongToast(getActivity(),"没有更多数据");
                        // Example: an empty page 1 sets the field to 0, so the next pull-up
                        // requests page 1 again.
                        Repayment_Fragment.this.pageNo = pageNo - 1;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The page was not loaded, so the next pull-up asks for it again.
                    CustomToastUtils.showLongToast(getActivity(),"您的网络出现问题，请稍后重试");
                    Repayment_Fragment.this.pageNo = pageNo - 1;
                }

                @Override
                public void onNext(List<FinancingProjectModel> financingProjectModels) {
                    listitem.clear();
                    for (FinancingProjectModel project : financingProjectModels) {
                        // Every project on this screen is tagged with type 2 before it reaches the
                        // adapter.
                        project.setProductType(2);
                    }
                    listitem.addAll(financingProjectModels);
                }
            });
        }
    }
}
