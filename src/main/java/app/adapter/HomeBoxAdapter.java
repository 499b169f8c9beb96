/*
 * Shows a home screen as a vertical list of boxes: one row for each Box, then one trailing row
 * that stays empty. Each row inflates the same layout, and the bind step picks what to show from
 * the box's integer key. A row can hold a nested list of areas, sellers or estates, a footer image
 * that opens a web page, or a paging slider with dot indicators that advances on its own. Most
 * "load more" buttons add a list fragment over the activity's main container with a back-stack
 * entry; some first write saved preferences into the shared listing filter on AppState. Slider
 * auto-advance runs on a Handler owned by each holder, and the holder's window attach listener
 * starts and stops it.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.Box;

import java.util.List;

import org.imaginativeworld.whynotimagecarousel.ImageCarousel;

import app.cache.AppState;
import app.listener.BoxActionListener;
import app.listener.PhotoItemClickListener;
import app.prefs.PreferenceStore;
import app.ui.AgencyFavoriteListFragment;
import app.ui.AreaBestSellerFragment;
import app.ui.EstateListingFragment;
import app.ui.FavoriteSellerFragment;
import app.ui.ListingsFragment;
import app.ui.ListingsFragment2;
import app.ui.SellerTopOtherFragment;
import app.ui.VipEstateListFragment;

/**
 * Fixes the item count when it is built and dispatches each bind on the box key. Because the
 * load-more clicks cast the context to AppCompatActivity, the adapter only works inside such an
 * activity.
 */
public class HomeBoxAdapter extends RecyclerView.Adapter<app.adapter.HomeBoxAdapter.BoxViewHolder> {

    /**
     * Used to inflate rows, build the nested adapters, dot views and drawables, start the web
     * intent, and reach the support fragment manager. It must be an AppCompatActivity or every
     * load-more click throws ClassCastException.
     */
    private Context context;
    /**
     * Set once in the constructor to boxes.size() + 1 and never updated. Items added to or removed
     * from the list later do not change the count. For example, 5 boxes give 6 items, and position
     * 5 is the empty trailing row.
     */
    private int itemCount = 0;
    private int pageIndex = 0;
    /**
     * Shared by all holders and overwritten by every holder constructor and every bind. It is only
     * meaningful inside onBindViewHolder, right after the lookup at the top of that method.
     */
    private RecyclerView recyclerView;
    private boolean hasHeader = false;
    private boolean hasFooter = false;
    /**
     * Held by reference. Positions 0 to size - 1 map straight to entries of this list.
     */
    private List<Box> boxes;
    private int spanCount = 3;
    private int step = 1;
    /**
     * Receives the page link, type and link URL of a tapped slide in a key 23 box. What happens
     * next is up to the listener.
     */
    private BoxActionListener boxListener;


    /**
     * data must not be null, because its size is read here to fix the item count.
     */
    public HomeBoxAdapter(Context context, List<Box> data, BoxActionListener boxListener) {
        this.context = context;
        this.boxes = data;
        // one extra item after the boxes
        itemCount += (data.size() + 1);
        this.boxListener = boxListener;

    }

    /**
     * Every row inflates the same layout whatever the view type. Each branch of onBindViewHolder
     * then hides or shows the title, nested list, button, footer image and slider card inside it.
     */
    @Override
    public HomeBoxAdapter.BoxViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View itemView = layoutInflater.inflate(R.layout.rec_root_vip, parent, false);
        return new HomeBoxAdapter.BoxViewHolder(itemView);
    }


    /**
     * The key checks run in order and the first match wins. A key whose extra condition fails
     * falls through to the final else. For example, key 15 with an empty area list skips the area
     * branch. The final else then shows a horizontal estate list if the box has estates, and hides
     * the whole row otherwise.
     */
    @Override
    public void onBindViewHolder(HomeBoxAdapter.BoxViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Looked up again on every bind, because the shared field may point at another holder's
        // list after other holders were created or bound.
        recyclerView = holder.itemView.findViewById(R.id.rec_estate_vip);
        // The trailing position equals boxes.size(), so it has no box. Skipping it here keeps
        // boxes.get from going out of range.
        if (position == itemCount - 1) {
            // the extra last item stays empty
        } else {

            // Key 15 shows the box's best-selling areas as a vertical nested list.
            if (boxes.get(position).getKey() != null && boxes.get(position).getKey() == 15 && boxes.get(position).getAreaBestSeller().size() > 0) {
                holder.titleView.setText(boxes.get(position).getTitle());
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                AreaAdapter2 areaAdapter = new AreaAdapter2(context, boxes.get(position).getAreaBestSeller());
                recyclerView.setAdapter(areaAdapter);
                holder.loadMoreButton.setVisibility(View.VISIBLE);
                holder.footerImage.setVisibility(View.GONE);
                holder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Passes the province of the first area in the box. It relies on the area
                        // list still being non-empty when the button is clicked, not only when the
                        // row was bound.
                        AreaBestSellerFragment areaBestSellerFragment = new AreaBestSellerFragment(boxes.get(position).getAreaBestSeller().get(0).getProvinceId());
                        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        // Adding to the back stack before add() lets Back pop the new fragment.
                        // add() keeps the home screen underneath instead of replacing it.
                        ft.addToBackStack(null);
                        ft.add(R.id.mainContainer, areaBestSellerFragment).commit();
                    }
                });
            } else if (boxes.get(position).getKey() != null && boxes.get(position).getKey() == 22) {


                // Key 22 hides the title, nested list and button, and shows only the footer image.
                holder.loadMoreButton.setVisibility(View.GONE);

                holder.titleView.setVisibility(View.GONE);
                recyclerView.setVisibility(View.GONE);
                holder.footerImage.setVisibility(View.VISIBLE);

                holder.footerImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Opens a fixed web page with an ACTION_VIEW intent. Whatever app handles
                        // that URI on the device displays it.
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.estate-portal.example/blog/news-magazine")));

                    }

                });


            } else if (boxes.get(position).getKey() != null && boxes.get(position).getKey() == 23) {
                // Key 23 is a slider of clickable slides. The title and button are hidden and the
                // slider card is shown.
                holder.footerImage.setVisibility(View.GONE);
                holder.loadMoreButton.setVisibility(View.GONE);
                if (boxes.get(position).getSliders() == null || boxes.get(position).getSliders().size() <= 0) {
                    // With no slides, the method returns before the pager, dots or runnable are
                    // set up, so the slider card keeps the visibility the layout gives it.
                    return;
                }
                holder.sliderTitle.setVisibility(View.GONE);
                // In the click callback, position is the row and position1 is the tapped slide's
                // index within that box's slider list.
                SliderAdapter advertisingPagerAdapter = new SliderAdapter(context, boxes.get(position).getSliders(), new PhotoItemClickListener() {
                    @Override
                    public void onItemClick(View v, int position1) {
                        boxListener.onBoxAction(boxes.get(position).getSliders().get(position1).getPageLink(), boxes.get(position).getSliders().get(position1).getType(), boxes.get(position).getSliders().get(position1).getLinkUrl());

                    }
                });
                holder.estateCard.setVisibility(View.VISIBLE);
                holder.sliderPager.setAdapter(advertisingPagerAdapter);
                // Clears the dots from a previous bind of this holder so they do not pile up.
                holder.sliderDots.removeAllViews();
                final int count = advertisingPagerAdapter.getCount();
                // One dot for each page. Its length is the count captured above, so later changes
                // to the slider list do not resize it.
                final ImageView[] dots = new ImageView[count];
                for (int i = 0; i < count; i++) {
                    dots[i] = new ImageView(context);
                    dots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.deactive));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(8, 0, 8, 0);
                    holder.sliderDots.addView(dots[i], params);
                    // Marks the first page's dot as active for the starting page.
                    dots[0].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.active));

                    // On each page change, every dot is reset to inactive and the selected page's
                    // dot is set active. A page index outside the dots array throws, and the catch
                    // only logs it.
                    holder.sliderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                            try {
                                for (int i = 0; i < count; i++) {
                                    dots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.deactive));
                                }
                                dots[position].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.active));
                            } catch (Exception ec) {
                                ec.printStackTrace();

                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                }
                // advance the slider every 3 seconds
                final Handler sliderHandler = holder.sliderHandler;
                // Drops any auto-advance left by an earlier bind of this holder, so only one
                // advance loop runs on it.
                sliderHandler.removeCallbacksAndMessages(null);
                final Runnable sliderRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Wraps back to the first slide after the last. With 4 slides and page 3
                        // showing, (3 + 1) % 4 = 0.
                        holder.sliderPager.setCurrentItem((holder.sliderPager.getCurrentItem() + 1) % advertisingPagerAdapter.getCount());
                        sliderHandler.postDelayed(this, 3000);
                    }
                };
                // The runnable reposts itself every 3000 ms on the bind thread's looper. It is
                // removed when the row leaves the window and posted again when it returns.
                holder.sliderRunnable = sliderRunnable;
                // If the row is not attached yet, the attach listener posts the stored runnable
                // when it is. That listener clears the queue first, so the loop is never posted
                // twice.
                if (ViewCompat.isAttachedToWindow(holder.itemView)) {
                    sliderHandler.postDelayed(sliderRunnable, 3000);
                }
            } else if (boxes.get(position).getKey() != null && boxes.get(position).getKey() == 24 && boxes.get(position).getSellerTops() != null && boxes.get(position).getSellerTops().size() > 0) {
                // Keys 24, 25 and 26 share this layout. A horizontal seller list is built from
                // getSellerTops, and they differ only in the mode passed to SellerAgencyAdapter
                // (0, 1, 2) and in the fragment their button opens.
                holder.titleView.setText(boxes.get(position).getTitle());
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                // The mode 0 given here selects how SellerAgencyAdapter shows these sellers. Its
                // meaning lives in that adapter.
                SellerAgencyAdapter sellerAgencyAdapter = new SellerAgencyAdapter(context, 0);
                recyclerView.setAdapter(sellerAgencyAdapter);
                sellerAgencyAdapter.addSellers(boxes.get(position).getSellerTops());
                holder.loadMoreButton.setVisibility(View.VISIBLE);
                holder.footerImage.setVisibility(View.GONE);
                holder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Key 24 opens the agency favorites list.
                        AgencyFavoriteListFragment fragment = new AgencyFavoriteListFragment();

                        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.addToBackStack(null);
                        ft.add(R.id.mainContainer, fragment).commit();
                    }
                });
            } else if (boxes.get(position).getKey() != null && boxes.get(position).getKey() == 25 && boxes.get(position).getSellerTops() != null && boxes.get(position).getSellerTops().size() > 0) {
                holder.titleView.setText(boxes.get(position).getTitle());
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                SellerAgencyAdapter sellerAgencyAdapter = new SellerAgencyAdapter(context, 1);
                recyclerView.setAdapter(sellerAgencyAdapter);
                sellerAgencyAdapter.addSellers(boxes.get(position).getSellerTops());
                holder.loadMoreButton.setVisibility(View.VISIBLE);
                holder.footerImage.setVisibility(View.GONE);
                holder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Key 25 opens the favorite sellers list.
                        FavoriteSellerFragment fragment = new FavoriteSellerFragment();

                        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.addToBackStack(null);
                        ft.add(R.id.mainContainer, fragment).commit();
                    }
                });
            } else if (boxes.get(position).getKey() != null && boxes.get(position).getKey() == 26 && boxes.get(position).getSellerTops() != null && boxes.get(position).getSellerTops().size() > 0) {
                holder.titleView.setText(boxes.get(position).getTitle());
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                SellerAgencyAdapter sellerAgencyAdapter = new SellerAgencyAdapter(context, 2);
                recyclerView.setAdapter(sellerAgencyAdapter);
                sellerAgencyAdapter.addSellers(boxes.get(position).getSellerTops());
                holder.loadMoreButton.setVisibility(View.VISIBLE);
                holder.footerImage.setVisibility(View.GONE);
                holder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Key 26 opens the other top sellers list.
                        SellerTopOtherFragment fragment = new SellerTopOtherFragment();

                        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.addToBackStack(null);
                        ft.add(R.id.mainContainer, fragment).commit();
                    }
                });
            } else if (boxes.get(position).getKey() != null && boxes.get(position).getKey() == 1 && boxes.get(position).getEstates() != null && boxes.get(position).getEstates().size() > 0) {
                // Key 1 shows its estates as a vertical list, and its button opens the VIP list
                // with filters rebuilt from preferences.
                holder.footerImage.setVisibility(View.GONE);
                holder.titleView.setText(boxes.get(position).getTitle());
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
                EstateAdapter3 estateAdapter = new EstateAdapter3(context, boxes.get(position).getEstates());
                recyclerView.setAdapter(estateAdapter);
                holder.loadMoreButton.setVisibility(View.VISIBLE);
                holder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The shared filter state on AppState.listingFilter is cleared and refilled
                        // from saved preferences before the list fragment is created. Each
                        // preference is applied only if it has been stored.
                        AppState.listingFilter.setCategoryId(null);
                        // Only stored values are written. A missing preference leaves the filter's
                        // current value, and the default in getBoolean is never applied.
                        if (PreferenceStore.getInstance().contains("isEstateListing")) {
                            AppState.listingFilter.setIsEstateListing(PreferenceStore.getInstance().getBoolean("isEstateListing", false));

                        }
                        // typeListing is applied only when isEstateListing is null or false.
                        if (AppState.listingFilter.getIsEstateListing() == null || !AppState.listingFilter.getIsEstateListing()) {
                            if (PreferenceStore.getInstance().contains("typeListing")) {
                                AppState.listingFilter.setTypeListing(PreferenceStore.getInstance().getInt("typeListing", 0));
                            }
                        }
                        if (PreferenceStore.getInstance().contains("province")) {
                            // The province is written whenever it is stored, whatever the listing
                            // type checks above did.
                            AppState.listingFilter.setProvinceId(PreferenceStore.getInstance().getInt("province", 0));

                        }
                        AppState.listingFilter.setCategory(null);
                        VipEstateListFragment estateListFragment = new VipEstateListFragment();
                        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.addToBackStack(null);
                        ft.add(R.id.mainContainer, estateListFragment).commit();
                    }
                });
            } else if (boxes.get(position).getKey() != null && boxes.get(position).getKey() == 2 && boxes.get(position).getEstates() != null && boxes.get(position).getEstates().size() > 0) {
                // Key 2 shows a horizontal estate list. It passes its key to EstateAdapter2 and
                // does not read preferences for listing type.
                holder.footerImage.setVisibility(View.GONE);
                holder.titleView.setText(boxes.get(position).getTitle());
                recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                EstateAdapter2 estateAdapter = new EstateAdapter2(context, boxes.get(position).getEstates(), boxes.get(position).getKey());
                recyclerView.setAdapter(estateAdapter);
                holder.loadMoreButton.setVisibility(View.VISIBLE);
                holder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Clears the category id and category around the province write. It does
                        // not reset isEstateListing, so that flag keeps its previous value in the
                        // shared filter.
                        AppState.listingFilter.setCategoryId(null);
                        if (PreferenceStore.getInstance().contains("province")) {
                            AppState.listingFilter.setProvinceId(PreferenceStore.getInstance().getInt("province", 0));

                        }
                        AppState.listingFilter.setCategory(null);
                        // Key 2 sets the deal type and typeListing to 1, while key 3 below sets
                        // typeListing to 2. These values are the only difference between their list
                        // screens.
                        AppState.listingFilter.setDealType(1);
                        AppState.listingFilter.setTypeListing(1);

                        VipEstateListFragment estateListFragment = new VipEstateListFragment();
                        FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                        FragmentTransaction ft = fm.beginTransaction();
                        ft.addToBackStack(null);
                        ft.add(R.id.mainContainer, estateListFragment).commit();
                    }
                });
            }
            else if (boxes.get(position).getKey() != null && boxes.get(position).getKey() == 14) {
                // Key 14 builds the same pager, dots and auto-advance as key 23, using
                // advertisings. Its slides have no click listener and the slider title is left as
                // the layout sets it.
                holder.footerImage.setVisibility(View.GONE);
                holder.loadMoreButton.setVisibility(View.GONE);
                if (boxes.get(position).getAdvertisings() == null || boxes.get(position).getAdvertisings().size() <= 0) {
                    // With no advertisings, the method returns before the pager or runnable are
                    // touched.
                    return;
                }
                AdvertisingPagerAdapter advertisingPagerAdapter = new AdvertisingPagerAdapter(context, boxes.get(position).getAdvertisings());
                holder.estateCard.setVisibility(View.VISIBLE);
                holder.sliderPager.setAdapter(advertisingPagerAdapter);
                // Clears the dots from a previous bind of this holder so they do not pile up.
                holder.sliderDots.removeAllViews();
                final int count = advertisingPagerAdapter.getCount();
                final ImageView[] dots = new ImageView[count];
                for (int i = 0; i < count; i++) {
                    dots[i] = new ImageView(context);
                    dots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.deactive));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.setMargins(8, 0, 8, 0);
                    holder.sliderDots.addView(dots[i], params);
                    // Marks the first page's dot as active for the starting page.
                    dots[0].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.active));

                    // Same dot update as the key 23 slider: reset every dot, then mark the
                    // selected page. An index outside the array is caught and logged.
                    holder.sliderPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                            try {
                                for (int i = 0; i < count; i++) {
                                    dots[i].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.deactive));
                                }
                                dots[position].setImageDrawable(ContextCompat.getDrawable(context, R.drawable.active));
                            } catch (Exception ec) {
                                ec.printStackTrace();

                            }
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });

                }
                // advance the slider every 3 seconds
                final Handler sliderHandler = holder.sliderHandler;
                // Drops any auto-advance left by an earlier bind of this holder, so only one
                // advance loop runs on it.
                sliderHandler.removeCallbacksAndMessages(null);
                final Runnable sliderRunnable = new Runnable() {
                    @Override
                    public void run() {
                        // Wraps back to the first advertising after the last, as (current + 1) %
                        // count.
                        holder.sliderPager.setCurrentItem((holder.sliderPager.getCurrentItem() + 1) % advertisingPagerAdapter.getCount());
                        sliderHandler.postDelayed(this, 3000);
                    }
                };
                holder.sliderRunnable = sliderRunnable;
                // If the row is not attached yet, the holder's attach listener posts the stored
                // runnable when it is.
                if (ViewCompat.isAttachedToWindow(holder.itemView)) {
                    sliderHandler.postDelayed(sliderRunnable, 3000);
                }
            } else {
                // Reached by a null key, by keys with no branch of their own, and by listed keys
                // whose list check failed. A box with estates gets a horizontal list and a default
                // button. A box without estates hides the whole row.
                if (boxes.get(position).getEstates() != null && boxes.get(position).getEstates().size() > 0) {
                    holder.footerImage.setVisibility(View.GONE);
                    holder.titleView.setText(boxes.get(position).getTitle());
                    recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
                    EstateAdapter2 estateAdapter = new EstateAdapter2(context, boxes.get(position).getEstates(), boxes.get(position).getKey());
                    recyclerView.setAdapter(estateAdapter);
                    holder.loadMoreButton.setVisibility(View.VISIBLE);
                    // Default button action. For keys 3, 12 and 13 the switch below replaces it by
                    // setting a new listener.
                    holder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Reads the area list at the row's position, not at index 0, to get
                            // the province and city ids for the list fragment.
                            ListingsFragment2 fragment = new ListingsFragment2(boxes.get(position).getAreaBestSeller().get(position).getProvinceId(),boxes.get(position).getAreaBestSeller().get(position).getCityId());

                            FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                            FragmentTransaction ft = fm.beginTransaction();
                            ft.addToBackStack(null);
                            ft.add(R.id.mainContainer, fragment).commit();
                        }
                    });

                    // A null key keeps the default button, because switching on a null Integer
                    // would throw NullPointerException when it is unboxed.
                    if (boxes.get(position).getKey() == null) {
                        return;
                    }
                    switch (boxes.get(position).getKey()) {
                        // Key 3 opens the VIP list with typeListing 2. Unlike key 2, it leaves the
                        // category id and deal type as they are in the shared filter.
                        case 3:
                            holder.loadMoreButton.setVisibility(View.VISIBLE);
                            holder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    if (PreferenceStore.getInstance().contains("province")) {
                                        AppState.listingFilter.setProvinceId(PreferenceStore.getInstance().getInt("province", 0));

                                    }
                                    AppState.listingFilter.setCategory(null);
                                    AppState.listingFilter.setTypeListing(2);

                                    VipEstateListFragment estateListFragment = new VipEstateListFragment();
                                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    ft.addToBackStack(null);
                                    ft.add(R.id.mainContainer, estateListFragment).commit();
                                }
                            });
                            break;
                        // Key 12 opens the general listings fragment. The button keeps the
                        // visibility set above.
                        case 12:
                            holder.footerImage.setVisibility(View.GONE);
                            holder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    ListingsFragment fragment = new ListingsFragment();

                                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    ft.addToBackStack(null);
                                    ft.add(R.id.mainContainer, fragment).commit();
                                }
                            });
                            break;
                        // Key 13 opens the estate listing fragment instead of the default one.
                        case 13:
                            holder.footerImage.setVisibility(View.GONE);
                            holder.loadMoreButton.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                    EstateListingFragment estateListingFragment = new EstateListingFragment();
                                    FragmentManager fm = ((AppCompatActivity) context).getSupportFragmentManager();
                                    FragmentTransaction ft = fm.beginTransaction();
                                    ft.addToBackStack(null);
                                    ft.add(R.id.mainContainer, estateListingFragment).commit();
                                }
                            });
                            break;
                        // Any other key keeps the default button action set above.
                        default:
                            break;
                    }
                } else {
                    recyclerView.setVisibility(View.GONE);
                    holder.titleView.setVisibility(View.GONE);
                    holder.loadMoreButton.setVisibility(View.GONE);
                    // Hides the row view itself, which still takes its place in the adapter count.
                    // Because each position has its own view type, this only affects holders
                    // created for this position.
                    holder.itemView.setVisibility(View.GONE);
                }
            }


        }
    }

    /**
     * Returns the count fixed at construction, so notify calls after the list changes do not
     * change how many rows exist.
     */
    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an id identifies a slot in the list rather than a
        // particular box.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Returning the position as the view type gives each position its own holder pool. A
        // holder is only rebound to the same position, so a view hidden for one box never shows up
        // on another box's row.
        return position;
    }

    /**
     * Finds the row's views once. It owns the slider's Handler and runnable so auto-advance can
     * follow the row's attachment to the window.
     */
    public class BoxViewHolder extends RecyclerView.ViewHolder {
        private ImageCarousel carousel;
        private TextView titleView,sliderTitle;
        private AppCompatButton loadMoreButton;
        private ImageView footerImage;
        private ViewPager sliderPager;
        private LinearLayout sliderDots;
        private CardView estateCard;
        /**
         * A Handler made with no arguments uses the looper of the thread that builds the holder,
         * the main thread during RecyclerView layout. So the pager is always changed on that
         * thread.
         */
        private final Handler sliderHandler = new Handler();
        /**
         * Set by the key 23 and key 14 binds. It stays null for holders that never showed a
         * slider, so the attach listener posts nothing for them.
         */
        private Runnable sliderRunnable;

        public BoxViewHolder(View itemView) {
            super(itemView);
            // Ties auto-advance to visibility: it stops when the row leaves the window and starts
            // again with a fresh 3000 ms delay when the row returns.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    // Clears first so that a post from the bind step and one from attaching never
                    // both run, which would double the advance speed.
                    sliderHandler.removeCallbacksAndMessages(null);
                    if (sliderRunnable != null) {
                        sliderHandler.postDelayed(sliderRunnable, 3000);
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // Removes every pending post, so a detached pager is never advanced in the
                    // background.
                    sliderHandler.removeCallbacksAndMessages(null);
                }
            });
            // Looked up with the other views. No bind branch reads it.
            carousel = itemView.findViewById(R.id.carousel);
            titleView = itemView.findViewById(R.id.txv_title);
            loadMoreButton = itemView.findViewById(R.id.btn_load_more);
            // the list is kept on the adapter and looked up again on each bind
            recyclerView = itemView.findViewById(R.id.rec_estate_vip);
            // Tapped only in key 22 rows, where it opens the web page. Other branches hide it.
            footerImage = itemView.findViewById(R.id.img_footer);
            // The ViewPager shared by the key 23 and key 14 sliders. Each bind sets a new adapter
            // on it.
            sliderPager = itemView.findViewById(R.id.viewPager);
            // Container for the dot indicators. Each slider bind empties it and refills it with
            // one dot per page.
            sliderDots = itemView.findViewById(R.id.SliderDots);
            estateCard = itemView.findViewById(R.id.card_estate);
            // Hidden by the key 23 branch. Key 14 leaves it as the layout sets it.
            sliderTitle = itemView.findViewById(R.id.txv_title_slider);
        }

    }
}
