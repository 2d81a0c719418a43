/*
 * Lists sold-out projects a page at a time inside a pull-to-refresh scroll view. The flow is the
 * same as the repayment list, except that requests go to getOutProjects, each item is tagged with
 * product type 1, and onCreate records 1 in AppConstants.LAST_INDEX. Pull-down reloads page 1 and
 * replaces the adapter contents, while pull-up asks for the next page and appends it. An empty or
 * failed page rolls pageNo back by one so that the same page is requested again.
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

public class Sold_Out_Fragment extends Fragment {
    private RecyclerView sold_out_fragment_list;
    public FinancialAdapter mAdapter;
    private PullToRefreshScrollView scrollView;

    /**
     * Holds the latest page's projects only, between onNext and onCompleted.
     */
    private List<FinancingProjectModel> listitem = new ArrayList<>();
/**
 * Next page to ask for, counted from 1.
 */
private int pageNo = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppConstants.LAST_INDEX = 1;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sold_out_fragment, container, false);

        sold_out_fragment_list = (RecyclerView) view.findViewById(R.id.sold_out_fragment_list);
        // Without an activity no adapter is created, yet onCompleted later calls it.
        if (getActivity() != null) {
            mAdapter = new FinancialAdapter(getActivity());
            mAdapter.setActivity(getActivity());
            RecyclerViewHelper.setup(sold_out_fragment_list, mAdapter);
            sold_out_fragment_list.addItemDecoration(DividerHelper.create(getActivity(), R.dimen.dimen_15_dip, R.color.gray_f5f5f9));
        }

        scrollView = (PullToRefreshScrollView)view. findViewById(R.id.sold_out_scrollview);
        PullToRefreshUtils.init(scrollView);
        scrollView.setMode(PullToRefreshBase.Mode.BOTH);
        scrollView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ScrollView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                pageNo = 1;
                initUrlData(pageNo);
                // Stops the refresh indicator immediately, without waiting for the response.
                scrollView.onRefreshComplete();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView) {
                // Example: at page 2 a pull-up requests page 3, and an empty answer puts the field
                // back to 2.
                pageNo += 1;
                initUrlData(pageNo);

                scrollView.onRefreshComplete();
            }
        });
        // Initial load of page 1, which matches the field's starting value.
        initUrlData(1);
        return view;
    }
    /**
     * The pageNo parameter shadows the field, so each response works with the page it asked for
     * even if more pulls have happened since.
     */
    private void initUrlData(int pageNo) {
        ApiClient apiClient = ApiClient.getInstance(getActivity());
        if (apiClient != null) {
            apiClient.getOutProjects(pageNo, new Subscriber<List<FinancingProjectModel>>() {
                @Override
                public void onCompleted() {
                    if (listitem.size() > 0) {
                        // Only a response to page 1 clears the adapter before the new items are
                        // added.
                        if (pageNo == 1) {
                            mAdapter.clearItems();
                        }
                        mAdapter.addItems(listitem);

                    }else {
                        CustomToastUtils.showLongToast(getActivity(),"没有更多数据");
                        // Rolls the field back to one less than the requested page, so an empty
                        // page 1 leaves 0 and the next pull-up asks for page 1.
                        Sold_Out_Fragment.this.pageNo = pageNo - 1;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // The page was not loaded, so the next pull-up asks for it again.
                    CustomToastUtils.showLongToast(getActivity(),"您的网络出现问题，请稍后重试");
                    Sold_Out_Fragment.this.pageNo = pageNo - 1;
                }

                @Override
                public void onNext(List<FinancingProjectModel> financingProjectModels) {
                    // Cleared first so that only this response's items are appended in
                    // onCompleted.
                    listitem.clear();
                    for (FinancingProjectModel project : financingProjectModels) {
                        // Tags every sold-out item with type 1 for the shared FinancialAdapter.
                        project.setProductType(1);
                    }
                    listitem.addAll(financingProjectModels);
                }
            });
        }
    }
}
