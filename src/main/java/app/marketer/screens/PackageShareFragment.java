/*
 * Decides whether to list purchasable packages from the expiry of the user's marketer account.
 * onCreateView fetches the account info. If either expiry date is missing, the packages are loaded
 * at once. If the expiry is more than 7 whole days away, a message is shown instead; otherwise the
 * packages are loaded and shown through showPackages. daysBetween and elapsed compute the day
 * count from two timestamps in one shared text format.
 */
package app.marketer.screens;

import app.adapter.PackageAdapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.remote.ApiRepository;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.RegisterPackage;
import com.alveno.apps.model.Content.ResultInfo;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PackageShareFragment extends Fragment {
    private View rootView;
    private RecyclerView recycler;
    private TextView emptyText;
    private ImageView backButton;

    /**
     * Formats the current moment in the device's default time zone with the same pattern that
     * daysBetween parses, so both sides of the comparison use one format.
     */
    private String currentTimestamp() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    /**
     * Parses both strings with the pattern yyyy-MM-dd'T'HH:mm:ss, ignoring any text after the
     * seconds, and returns the whole days from start to end. Example: an end 8 days and 5 hours
     * after the start gives 8, and an end 2 days before the start gives -2. If either string fails
     * to parse, the exception is printed and 0 is returned.
     */
    public static long daysBetween(String startDate, String endDate) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
        Date sDate = null;
        Date eDate = null;
        long diff = 0;
        try {
            sDate = simpleDateFormat.parse(startDate);
            eDate = simpleDateFormat.parse(endDate);
            diff = elapsed(sDate, eDate, TimeUnit.DAYS);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return diff;
    }

    /**
     * Converts the millisecond gap to the given unit. TimeUnit.convert truncates, so 47 hours
     * converted to DAYS gives 1.
     */
    private static long elapsed(Date before, Date after, TimeUnit precision) {
        return precision.convert(after.getTime() - before.getTime(), TimeUnit.MILLISECONDS);
    }

    private void showPackages(List<RegisterPackage> resultRegisterPackageList) {
        PackageAdapter adapter = new PackageAdapter(getContext(), resultRegisterPackageList);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.setNestedScrollingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_package_share, container, false);
        recycler = rootView.findViewById(R.id.rec_package_share);
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        backButton = rootView.findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });

        // The empty text starts hidden so nothing shows before the info reply decides what to
        // display.
        emptyText.setVisibility(View.GONE);
        ApiRepository repository = new ApiRepository();
        repository.getInfo(getContext(), new ApiRepository.InfoCallback() {
            @Override
            public void onResult(boolean success, int statusCode, ResultInfo data) {
                if (success && statusCode == 200) {
                    // When either expiry date is absent, the 7-day check is skipped and the
                    // package list is fetched straight away. The return keeps the code below from
                    // running in that case.
                    if (data.getExpireMarketerAccountDate() == null || data.getExpireMarketerAccountAfterDate() == null){
                        repository.getRegisterPackages(getContext(), new ApiRepository.PackageListCallback() {
                            @Override
                            public void onPackagesResult(boolean success, int statusCode, String id, List<RegisterPackage> resultRegisterPackageList) {
                                if (success && statusCode == 200){
                                    if (resultRegisterPackageList.size() > 0){
                                        emptyText.setVisibility(View.GONE);
                                        recycler.setVisibility(View.VISIBLE);
                                        showPackages(resultRegisterPackageList);
                                    }else {
                                        recycler.setVisibility(View.GONE);
                                        emptyText.setVisibility(View.VISIBLE);
                                    }
                                }
                            }
                        });
                        return;
                    }
                    if (data.getExpireMarketerAccountDate() == null)
                        return;

                    // Example: an expiry 10 days away gives 10, which is above 7, so the message
                    // is shown and no packages are fetched. An expiry 7 days and 20 hours away
                    // gives 7, so the packages are listed. An expiry already past gives a negative
                    // count and also lists them.
                    if (daysBetween(currentTimestamp(), data.getExpireMarketerAccountDate()) > 7) {
                        emptyText.setVisibility(View.VISIBLE);
                        // The message replaces the empty text's own wording. It is shown while the
                        // recycler keeps the visibility the layout sets.
                        emptyText.setText("تا زمانی که شما دارای بسته ی فعال و منقضی نشده باشید امکان نمایش و خرید بسته های اشتراکی وجود ندارد.");
                        return;
                    }
                    // Same handling as the earlier branch: a non-empty list is shown, an empty one
                    // shows the empty text, and a failed reply changes nothing.
                    repository.getRegisterPackages(getContext(), new ApiRepository.PackageListCallback() {
                        @Override
                        public void onPackagesResult(boolean success, int statusCode, String id, List<RegisterPackage> resultRegisterPackageList) {
                            if (success && statusCode == 200){
                                if (resultRegisterPackageList.size() > 0){
                                    emptyText.setVisibility(View.GONE);
                                    recycler.setVisibility(View.VISIBLE);
                                    showPackages(resultRegisterPackageList);
                                }else {
                                    recycler.setVisibility(View.GONE);
                                    emptyText.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                }
            }
        });
        return rootView;
    }
}
