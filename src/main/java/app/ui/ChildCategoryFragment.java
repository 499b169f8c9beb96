/*
 * Lists advertisings from ApiRepository.getAdvertising in a vertical RecyclerView, or shows an
 * empty-list text instead. The request runs once when the view is created and again on each
 * pull-to-refresh. Both callbacks apply the same rule: act only when status is true and the code
 * is 200. They then show a fresh AdvertisingAdapter for a non-empty list, or the empty text
 * otherwise. The back arrow pops the fragment back stack.
 */
package app.ui;

import app.adapter.AdvertisingAdapter;
import app.remote.ApiRepository;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultAdvertising;

import java.net.HttpURLConnection;
import java.util.List;

public class ChildCategoryFragment extends Fragment {
    private View rootView;
    private RecyclerView adsList;
    private TextView emptyText;
    private ImageView backButton;
    private SwipeRefreshLayout refreshLayout;
    @Override
    public View onCreateView(LayoutInflater i, ViewGroup vg, Bundle sis) {
        rootView = i.inflate(R.layout.frg_child_category, vg, false);
        backButton = rootView.findViewById(R.id.img_back);
        adsList = rootView.findViewById(R.id.recyclerView);
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        // One repository instance serves the first load and every refresh; the refresh listener
        // captures it.
        ApiRepository apiRepository = new ApiRepository();
        apiRepository.getAdvertising(getContext(), new ApiRepository.AdvertisingCallback() {
            @Override
            public void onResult(boolean status, int code, List<ResultAdvertising> obj) {
                if(status){
                    if(code == HttpURLConnection.HTTP_OK){
                        // obj is read without a null check, so a 200 reply has to carry a list.
                        // Size 0 swaps the list for the empty text.
                        if(obj.size() > 0){
                            adsList.setVisibility(View.VISIBLE);
                            emptyText.setVisibility(View.GONE);
                            AdvertisingAdapter advertisingAdapter = new AdvertisingAdapter(getContext(),obj);
                            adsList.setAdapter(advertisingAdapter);
                            // A new layout manager comes with each result, so the list is laid out
                            // from its top after every load.
                            adsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                            adsList.setNestedScrollingEnabled(false);
                        }else{
                            adsList.setVisibility(View.GONE);
                            emptyText.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        });

        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        refreshLayout.setRefreshing(true);
                        // Repeats the first load's logic. A failed call or a code other than 200
                        // leaves the visible list and text as they were.
                        apiRepository.getAdvertising(getContext(), new ApiRepository.AdvertisingCallback() {
                            @Override
                            public void onResult(boolean status, int code, List<ResultAdvertising> obj) {
                                if(status){
                                    if(code == HttpURLConnection.HTTP_OK){
                                        if(obj.size() > 0){
                                            adsList.setVisibility(View.VISIBLE);
                                            emptyText.setVisibility(View.GONE);
                                            AdvertisingAdapter advertisingAdapter = new AdvertisingAdapter(getContext(),obj);
                                            adsList.setAdapter(advertisingAdapter);
                                            adsList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                                            adsList.setNestedScrollingEnabled(false);
                                        }else{
                                            adsList.setVisibility(View.GONE);
                                            emptyText.setVisibility(View.VISIBLE);
                                        }
                                    }
                                }
                            }
                        });
                        refreshLayout.setRefreshing(false);
                    }
                }
        );
        // Colours of the refresh spinner, applied in the order given.
        refreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark
        );
        return rootView;
    }
}
