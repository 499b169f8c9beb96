/*
 * Builds an equipment list screen from the shared list layout, resets the shared paging object,
 * requests the first page and then extends the list as the user scrolls down. A scroll listener
 * calls loadEquipment with the page field whenever hasMore is true and the end of the list is in
 * view. The response callback appends the equipment, advances page and decides whether hasMore
 * comes back. The floating button opens the estate filter screen, whose callback clears the whole
 * back stack and opens a new home screen.
 */
package app.ui;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultEquipment;

import app.adapter.GoodsAdapter2;
import app.cache.AppState;
import app.cache.Pagination;
import app.dialog.BellDialog;
import app.filter.EstateFilterFragment;
import app.listener.ClickCallback;
import app.remote.ApiRepository;

/**
 * Paged equipment list, ten items per request. Its title depends on the category id in
 * AppState.estateListFilter.
 */
public class EquipmentFragment extends Fragment {
    private boolean lastPageLoaded = false;
    private boolean endReached = false;
    /**
     * Next page number to request. It is advanced only after a successful non-empty response, so a
     * failure leaves it in place for the retry.
     */
    private int page = 1;
    /**
     * Cleared by the scroll listener before each request and set again by the callback, except
     * after a short or empty page.
     */
    boolean hasMore = true;
    /**
     * Scratch values for the scroll check: firstVisibleItem receives the attached child count and
     * visibleItemCount the first visible position.
     */
    Integer firstVisibleItem, visibleItemCount, totalItemCount;
    private View rootView;
    private ApiRepository repository;
    private ImageView backButton;
    private RecyclerView recyclerView;
    private RecyclerView pageCountRecycler;
    private TextView emptyText;
    GoodsAdapter2 adapter;
    LinearLayoutManager layoutManager;
    ProgressBar progressBar;

    public EquipmentFragment(){}

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_list_vip_estate, container, false);
        repository = new ApiRepository();
        // These fields outlive the view, so they are reset here to match the new, empty adapter.
        page=1;
        hasMore=true;
        layoutManager = new LinearLayoutManager(getContext());
        pageCountRecycler = rootView.findViewById(R.id.rec_count_page);
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        recyclerView = rootView.findViewById(R.id.rec_estate);
        progressBar = rootView.findViewById(R.id.main_progress);
        backButton = rootView.findViewById(R.id.img_back);
        TextView titleText = rootView.findViewById(R.id.txv_title_toolbar);

        // Type 3 and type 4 each get a fixed title. Any other value leaves the title as inflated.
        if(AppState.estateListFilter.getTypeListing()==3){
            titleText.setText("\u0622\u06af\u0647\u06cc \u0647\u0627\u06cc \u0645\u0635\u0627\u0644\u062d \u0648 \u0633\u0627\u062e\u062a\u0645\u0627\u0646");
        }else if(AppState.estateListFilter.getTypeListing()==4){
            titleText.setText("\u0622\u06af\u0647\u06cc \u0647\u0627\u06cc \u062a\u0627\u0633\u06cc\u0633\u0627\u062a \u0648 \u062a\u062c\u0647\u06cc\u0632\u0627\u062a");
        }

        AppCompatButton bellButton = rootView.findViewById(R.id.btn_bell);
        // Unlike the area screen, the bell button stays visible here and opens the bell dialog.
        bellButton.setOnClickListener(v->{
            BellDialog bellDialog = new BellDialog(getContext());
            bellDialog.show();
        });

        adapter = new GoodsAdapter2(getContext());
        recyclerView.setAdapter(adapter);
        recyclerView.setNestedScrollingEnabled(true);

        backButton.setOnClickListener(v->{
            getFragmentManager().popBackStack();
        });

        FloatingActionButton floatingActionButton = rootView.findViewById(R.id.floating);
        // The filter screen is added on top rather than replacing this one, so this list stays in
        // the container underneath.
        floatingActionButton.setOnClickListener(v->{
            EstateFilterFragment estateFilterFragment = new EstateFilterFragment(new ClickCallback() {
                @Override
                public void onClick(View view) {
                    FragmentManager fragmentManager = getFragmentManager();

                    // Flag 1 is POP_BACK_STACK_INCLUSIVE. With a null name it pops every back
                    // stack entry, so the home screen added next becomes the only entry.
                    fragmentManager.popBackStack(null,1);

                    HomeFragment homeFragment = new HomeFragment();
                    // commitAllowingStateLoss lets the transaction go through even after the
                    // activity state has been saved, at the cost of it not being restored later.
                    fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,R.anim.slide_in_bottom,R.anim.slide_out_bottom)
                            .add(R.id.mainContainer, homeFragment).addToBackStack(null).commitAllowingStateLoss();
                }
            });
            getFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_bottom, R.anim.slide_out_bottom,R.anim.slide_in_bottom,R.anim.slide_out_bottom)
                    .add(R.id.mainContainer, estateFilterFragment).addToBackStack("FrgAddTicket").commitAllowingStateLoss();
        });

        // Replaces the shared paging object in AppState each time the view is created.
        AppState.pagingInfo=null;
        AppState.pagingInfo=new Pagination();

        // The first page is requested directly, not through the scroll listener.
        loadEquipment(1);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if(dy>0) {
                    // Example: after two full pages (20 items) with 7 attached children and first
                    // visible position 13, 7 + 13 = 20 >= 20, so page 3 is requested.
                    firstVisibleItem = layoutManager.getChildCount();
                    totalItemCount = layoutManager.getItemCount();
                    visibleItemCount = layoutManager.findFirstVisibleItemPosition();

                    // hasMore is cleared before the request, so further scrolling during it cannot
                    // send the same page twice. A full page or a failed request re-enables it.
                    if (hasMore && (firstVisibleItem + visibleItemCount) >= totalItemCount) {
                        hasMore = false;

                        loadEquipment(page);
                        Log.v("...", "Last Item Wow !");
                    }
                }
            }
        });

        return rootView;
    }

    private void loadEquipment(Integer page) {
        repository.searchEquipment(
                getContext(),
                page,
                10,
                new ApiRepository.EquipmentCallback() {
                    @Override
                    public void onResult(boolean success, int statusCode, ResultEquipment resultEquipment) {
                        // Hidden on every response, whether or not it succeeded.
                        progressBar.setVisibility(View.GONE);
                        // On failure or a non-200 status, hasMore is set again so the next scroll
                        // retries.
                        if(success && statusCode == 200) {
                            // An empty list ends paging without touching page or the adapter.
                            if(resultEquipment.getEquipments().size()>0) {
                                // Qualified because the parameter page shadows the field.
                                EquipmentFragment.this.page++;
                                emptyText.setVisibility(View.GONE);
                                // The layout manager is attached only once data arrives.
                                recyclerView.setLayoutManager(layoutManager);

                                // save and restore the scroll position
                                Parcelable listState = recyclerView.getLayoutManager().onSaveInstanceState();
                                recyclerView.getLayoutManager().onRestoreInstanceState(listState);
                                adapter.addItems(resultEquipment.getEquipments());
                                adapter.notifyDataSetChanged();
                                // Ten items means another page may exist. For example, 7 items
                                // sets hasMore to false, and the listener never asks again.
                                if(resultEquipment.getEquipments().size()>=10){
                                    endReached = false;
                                    lastPageLoaded = false;
                                    hasMore=true;
                                }else{
                                    endReached = true;
                                    lastPageLoaded = true;
                                    hasMore=false;
                                }
                            }else{
                                // An empty page also stops further requests.
                                endReached = true;
                                hasMore=false;
                            }
                        } else {
                            // page is not advanced here, so the retry asks for the same page
                            // number.
                            hasMore = true;
                        }
                    }
                });
    }
}
