package app.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alveno.apps.R;

/**
 * A paid order that waits for its next step. MarketerPackageFragment opens it for "MarketerPay",
 * a marketer's registration package paid in the browser: the next step is the sign-up form, which
 * registers the marketer with the order's id.
 */
public class PaymentFragment extends Fragment {

    private String type;
    private String orderId;

    public PaymentFragment(String type, String orderId) {
        this.type = type;
        this.orderId = orderId;
        Bundle args = new Bundle();
        args.putString("type", type);
        args.putString("orderId", orderId);
        setArguments(args);
    }

    /** For the framework, which recreates the fragment with its arguments. */
    public PaymentFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        type = requireArguments().getString("type");
        orderId = requireArguments().getString("orderId");
        View rootView = inflater.inflate(R.layout.frg_payment, container, false);
        TextView messageText = rootView.findViewById(R.id.txv_message);
        messageText.setText("پرداخت بسته ثبت نام بازاریاب با موفقیت انجام شد. برای تکمیل ثبت نام ادامه دهید.");
        rootView.findViewById(R.id.img_back).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        rootView.findViewById(R.id.btn_continue).setOnClickListener(v -> getParentFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, android.R.anim.slide_in_left, android.R.anim.slide_out_right)
                .replace(R.id.mainContainer, new SignUpFragment(type, orderId))
                .addToBackStack(null)
                .commit());
        return rootView;
    }
}
