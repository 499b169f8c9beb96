/*
 * Builds the estate-listing filter screen and keeps its choices in AppState.estateListFilter.
 * onCreateView inflates the layout and calls bindViews, which must run first because every view
 * field is null until then. It then restores the room-count label and fills three two-column
 * grids: a fixed age list, plus feature and condition lists that come from the AppState cache or,
 * when that cache is empty, from ApiRepository, which also refills the cache. The room dialog and
 * the two range bars write into the shared filter while the user works. The submit button only
 * closes the screen and notifies the caller.
 */
package app.filter;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FeatureAdapter2;
import app.adapter.FeatureAdapter3;
import app.adapter.YearAdapter;
import app.cache.AppState;
import app.listener.ClickCallback;
import app.remote.ApiRepository;
import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import com.contrarywind.view.WheelView;
import com.jaygoo.widget.RangeSeekBar;
import com.jaygoo.widget.OnRangeChangedListener;
import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultConditions;
import com.alveno.apps.model.Content.ResultFeatures;

import java.util.ArrayList;
import java.util.List;

/**
 * Filter screen for estate listings. Each control writes its value into AppState.estateListFilter
 * as soon as it changes, and the caller's ClickCallback fires only from the submit button.
 */
public class EstateFilterFragment extends Fragment {

    /**
     * Grid of the six fixed age buckets built in onCreateView, shown through YearAdapter.
     */
    private RecyclerView recDate;
    private ImageView imgBack;
    /**
     * btnCountRoom is both the label for the chosen room count and the button that opens the wheel
     * dialog.
     */
    private AppCompatButton btnCountRoom,btnSubmit;
    private RangeSeekBar sbRangeMetr, sbRangePrice;
    private TextView txvMetr, txvPrice;
    private RecyclerView recFeature, recCondition;
    /**
     * Inflated in onCreateView; bindViews searches inside it, so it must be set before bindViews
     * runs.
     */
    private View rootView;


    // Adapters
    private YearAdapter dateAdapter;
    private FeatureAdapter3 featureAdapter;
    private FeatureAdapter2 conditionAdapter;

    /**
     * Created on every onCreateView and used only when the feature or condition cache is empty.
     */
    private ApiRepository repository;
    /**
     * Reassigned for each grid. Each RecyclerView keeps the manager it was given, so this field
     * ends up holding whichever manager was created last.
     */
    private GridLayoutManager layoutManager;


    // Interface
    private ClickCallback listener;

    public EstateFilterFragment() {
    }

    public EstateFilterFragment(ClickCallback listener) {
        this.listener = listener;
    }

    /**
     * Shows a wheel with six room labels. The chosen index plus one becomes the room count, so the
     * third entry (index 2) stores 3. The confirm button writes the count, and the dismiss
     * listener then rewrites the button label from the stored filter.
     */
    private void showCountDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_count_room_insert_order);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        final WheelView wheelView = (WheelView) dialog.findViewById(R.id.pickerview_dialog_destination);
        wheelView.setCyclic(false);
        wheelView.setTextSize(18);
        wheelView.setTypeface(AppState.iconTypeface);
        List<String> options1Items = new ArrayList<>();
        // The wheel is moved to index 2 (the third entry) only when the button text is empty;
        // otherwise no start position is set here.
        if (btnCountRoom.getText().toString().equals(""))
            wheelView.setCurrentItem(2);

        options1Items.add("1 خوابه");
        options1Items.add("2 خوابه");
        options1Items.add("3  خوابه");
        options1Items.add("4 خوابه");
        options1Items.add("5 خوابه");
        // The last entry is index 5, so it is stored as a count of 6.
        options1Items.add("بیش از 6 خوابه");

        wheelView.setAdapter(new ArrayWheelAdapter<>(options1Items));
        AppCompatButton btnSubmit = (AppCompatButton) dialog.findViewById(R.id.btn_dialog_orginator_go);

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This label is short-lived: dismiss() below triggers the dismiss listener, which
                // replaces it with the formatted text.
                btnCountRoom.setText(String.valueOf(wheelView.getCurrentItem() + 1));
                AppState.estateListFilter.setRoomCount((wheelView.getCurrentItem() + 1));
                dialog.dismiss();
            }
        });

        AppCompatButton btnBack = dialog.findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        // The dismiss listener is attached after show(). This still works because a dismissal can
        // only come from a later user event on the same thread.
        dialog.show();
        // Runs on every dismissal, including back and outside-tap cancel, so the label follows
        // AppState.estateListFilter rather than the wheel position. A null or zero count restores
        // the placeholder text.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (AppState.estateListFilter.getRoomCount() == null || AppState.estateListFilter.getRoomCount() == 0) {
                    btnCountRoom.setText("تعداد اتاق");
                } else {
                    // For example, a stored count of 3 gives "3" followed by this suffix. That
                    // suffix differs from the one used in onCreateView, so the label's wording
                    // depends on which path set it last.
                    btnCountRoom.setText(AppState.estateListFilter.getRoomCount() + " اتاق خواب ");

                }
            }
        });

    }

    /**
     * Looks up every control in rootView. findViewById returns null for an id that is not in
     * frg_filter_estate, and the later listener setup would then fail.
     */
    private void bindViews() {
        recDate = rootView.findViewById(R.id.rec_date);
        imgBack = rootView.findViewById(R.id.img_back);
        btnCountRoom = rootView.findViewById(R.id.btn_count_room);
        btnSubmit = rootView.findViewById(R.id.btn_submit);
        txvMetr = rootView.findViewById(R.id.txv_metr);
        txvPrice = rootView.findViewById(R.id.txv_price);
        sbRangeMetr = rootView.findViewById(R.id.rangeSeekBar_metr);
        sbRangePrice = rootView.findViewById(R.id.sb_range_price);
        recFeature = rootView.findViewById(R.id.rec_feature);
        recCondition = rootView.findViewById(R.id.rec_condition);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.frg_filter_estate, container, false);
        bindViews();
        repository = new ApiRepository();
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow closes the screen without calling the listener. Values the
                // controls already wrote stay in AppState.estateListFilter.
                getFragmentManager().popBackStack();
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is read from the controls here. Every control has already written its
                // selection into AppState.estateListFilter by the time the listener runs.
                getFragmentManager().popBackStack();
                // Guards the case where the fragment was built with the no-argument constructor.
                if (listener != null)
                    listener.onClick(v);
            }
        });

        // The empty branch leaves the layout's own text when there is no count. Otherwise the
        // label is restored, for example a count of 2 gives "2" plus this suffix and a trailing
        // space.
        if (AppState.estateListFilter.getRoomCount() == null || AppState.estateListFilter.getRoomCount() == 0) {
        } else
            btnCountRoom.setText("" + AppState.estateListFilter.getRoomCount() + " خوابه" + " ");


        btnCountRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCountDialog();

            }
        });


        // Creates the shared id lists on first use so they are non-null from this point on.
        if (AppState.filterFeatureIds == null)
            AppState.filterFeatureIds = new ArrayList<>();

        if (AppState.filterConditionIds == null)
            AppState.filterConditionIds = new ArrayList<>();

        // Six age buckets in a fixed order; the last one is a word, not a numeric range.
        List<String> list = new ArrayList<>();

        list.add("2 تا 5");
        list.add("5 تا 10");
        list.add("10 تا 15");
        list.add("15 تا 20");
        list.add("20 به بالا");
        list.add("نوساز");


        dateAdapter = new YearAdapter(getContext(), list);
        recDate.setAdapter(dateAdapter);

        // Two columns, so the six buckets fill three rows.
        layoutManager = new GridLayoutManager(getContext(), 2);
        recDate.setLayoutManager(layoutManager);


        // A null or empty cache triggers a fetch. A server reply with an empty list is cached as
        // empty, so the next open fetches again.
        if (AppState.features == null || AppState.features.size() == 0) {
            repository.getFeatures(getContext(), new ApiRepository.FeaturesCallback() {
                @Override
                public void onResult(boolean b, int code, List<ResultFeatures> data) {
                    // The grid is filled only when the success flag is true and the status code is
                    // 200. Any other result leaves the grid empty and nothing retries.
                    if (b && code == 200) {
                        // save to cache
                        AppState.features = data;

                        featureAdapter = new FeatureAdapter3(getContext(), data);
                        recFeature.setAdapter(featureAdapter);
                        layoutManager = new GridLayoutManager(getContext(), 2);
                        recFeature.setLayoutManager(layoutManager);

                    }
                }
            });
        } else {
            // With cached data the grid is filled at once, with no network call.
            featureAdapter = new FeatureAdapter3(getContext(), AppState.features);
            recFeature.setAdapter(featureAdapter);
            layoutManager = new GridLayoutManager(getContext(), 2);
            recFeature.setLayoutManager(layoutManager);
        }

        // Same cache-or-fetch pattern as the features grid, using FeatureAdapter2 and
        // AppState.conditions.
        if (AppState.conditions == null || AppState.conditions.size() == 0) {
            repository.getConditions(getContext(), new ApiRepository.ConditionsCallback() {
                @Override
                public void onResult(boolean b, int code, List<ResultConditions> data) {
                    // As with features, only a flagged success with status 200 fills the grid and
                    // the cache.
                    if (b && code == 200) {
                        // save to cache
                        AppState.conditions = data;
                        conditionAdapter = new FeatureAdapter2(getContext(), data);
                        recCondition.setAdapter(conditionAdapter);
                        layoutManager = new GridLayoutManager(getContext(), 2);
                        recCondition.setLayoutManager(layoutManager);

                    }
                }
            });
        } else {
            conditionAdapter = new FeatureAdapter2(getContext(), AppState.conditions);
            recCondition.setAdapter(conditionAdapter);
            layoutManager = new GridLayoutManager(getContext(), 2);
            recCondition.setLayoutManager(layoutManager);
        }

        // Fires on every change, so the stored price follows the thumbs continuously rather than
        // only on release.
        sbRangePrice.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // The text shows the raw floats, while the stored values are cut to longs. For
                // example, 12.7 is shown as 12.7 and stored as 12.
                txvPrice.setText(min + "میلیون تومان تا " + max + " میلیون تومان");
                AppState.estateListFilter.setMinPrice((long) min);
                AppState.estateListFilter.setMaxPrice((long) max);
            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });

        sbRangeMetr.setOnRangeChangedListener(new OnRangeChangedListener() {
            @Override
            public void onRangeChanged(RangeSeekBar view, float min, float max, boolean isFromUser) {
                // The area text is rounded but the stored value is truncated. For example, 99.6 is
                // shown as 100 and stored as 99.
                txvMetr.setText(Math.round(min) + " تا" + Math.round(max) + " متر ");
                AppState.estateListFilter.setMinMetr((long) min);
                AppState.estateListFilter.setMaxMetr((long) max);

            }

            @Override
            public void onStartTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }

            @Override
            public void onStopTrackingTouch(RangeSeekBar view, boolean isLeft) {

            }
        });


        return rootView;
    }

}
