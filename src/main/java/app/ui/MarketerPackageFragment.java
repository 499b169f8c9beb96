/*
 * Lists marketer code packages and, on each resume, checks whether a stored marketer phone has an
 * order waiting for payment. The view is inflated and the packages are requested once, because
 * rootView stays on the fragment and is returned again when onCreateView runs later. onResume
 * reads "phoneMarketer" from PreferenceStore and asks for its order. A status of 1 replaces the
 * main container with a PaymentFragment for that order id, and a failed call shows the returned
 * message in a dialog.
 */
package app.ui;

import app.adapter.MarketerPackageAdapter;
import app.dialog.MessageDialog2;
import app.prefs.PreferenceStore;
import app.remote.ApiRepository;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.ResultMarketerCodePackage;
import com.alveno.apps.model.Content.ResultOrderMarketerPay;

import java.net.HttpURLConnection;
import java.util.List;

public class MarketerPackageFragment extends Fragment {
    private View rootView;
    private ApiRepository service;
    private RecyclerView packageList;
    private ImageView backButton;
    /**
     * obj is passed to the adapter as received, and each call sets a fresh adapter and a fresh
     * vertical layout manager.
     */
    private void showPackages(List<ResultMarketerCodePackage> obj) {
        MarketerPackageAdapter marketerPackageAdapter = new MarketerPackageAdapter(getContext(), obj);
        packageList.setAdapter(marketerPackageAdapter);
        packageList.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
    }
    @Override
    public View onCreateView(LayoutInflater i, ViewGroup vg, Bundle sis) {
        // Reusing rootView keeps the loaded list and skips a second request when the view is
        // created again, for example after returning by Back from the payment screen.
        if(rootView == null) {
            rootView = i.inflate(R.layout.frg_package_marketer, vg, false);
            packageList = rootView.findViewById(R.id.rec_package_marketer);
            backButton = rootView.findViewById(R.id.img_back);
            service = new ApiRepository();
            backButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getFragmentManager().popBackStack();
                }
            });
            service.getMarketerCodePackages(getContext(), new ApiRepository.MarketerCodeCallback2() {
                @Override
                public void onResult(boolean status, int code, List<ResultMarketerCodePackage> obj) {
                    if (status) {
                        if (code == HttpURLConnection.HTTP_OK) {
                           showPackages(obj);
                        }
                    }
                }
            });
        }
        return rootView;
    }
    @Override
    public void onResume() {
        super.onResume();
        // A pending marketer order opens the payment screen
        if(PreferenceStore.getInstance().contains("phoneMarketer")){
            // service is assigned in onCreateView, which the fragment lifecycle runs before
            // onResume.
            service.getOrderMarketerPay(getContext(), PreferenceStore.getInstance().getString("phoneMarketer",""), new ApiRepository.OrderMarketerPayCallback() {
                @Override
                public void onResult(boolean status, int code, String message, ResultOrderMarketerPay obj) {
                    if (status && code == HttpURLConnection.HTTP_OK) {
                        // A successful reply whose status is anything other than 1 leaves the
                        // screen as it is.
                        if(obj.getStatus()==1){
                            PaymentFragment paymentFragment = new PaymentFragment("MarketerPay", obj.getId());
                            getFragmentManager().beginTransaction().setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                                    .replace(R.id.mainContainer, paymentFragment).addToBackStack(null).commitAllowingStateLoss();
                        }
                    }else{
                        // This branch covers both a false status and a code other than 200, and
                        // shows whatever message the repository passed back.
                        MessageDialog2 dialog2 = new MessageDialog2(getContext(), "خطا", message);
                        dialog2.show();
                    }
                }
            });
        }
    }
}
