/*
 * Loads the user's introductions in one request when the view is built and shows them all, or
 * shows the empty text when there are none. There is no paging: a new IntroducedAdapter is made
 * from the whole returned list.
 */
package app.marketer.screens;

import app.adapter.IntroducedAdapter;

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
import com.alveno.apps.model.Content.ResultMyIntroduction;

import java.util.List;

public class MyIntroFragment extends Fragment {
    private View rootView;
    private RecyclerView recycler;
    private TextView emptyText;
    private ImageView backButton;

    /**
     * Builds a fresh adapter over the given list on each call, and turns off nested scrolling for
     * the list.
     */
    private void showIntros(List<ResultMyIntroduction> resultMyIntroductionList) {
        IntroducedAdapter adapter = new IntroducedAdapter(getContext(), resultMyIntroductionList);
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
        recycler.setNestedScrollingEnabled(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and the request made on every onCreateView call, so coming back to
        // this screen fetches the list again.
        rootView = inflater.inflate(R.layout.frg_my_intro, container, false);
        recycler = rootView.findViewById(R.id.rec_my_intro);
        emptyText = rootView.findViewById(R.id.txv_empty_list);
        backButton = rootView.findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getFragmentManager().popBackStack();
            }
        });
        ApiRepository repository = new ApiRepository();
        repository.getMyIntroductions(getContext(), new ApiRepository.IntroductionCallback() {
            @Override
            public void onResult(boolean success, int statusCode, List<ResultMyIntroduction> resultMyIntroductionList) {
                // Only a successful 200 reply changes the views. Otherwise the list and the empty
                // text keep the visibility the layout gives them.
                if (success && statusCode == 200) {
                    if (resultMyIntroductionList.size() > 0) {
                        recycler.setVisibility(View.VISIBLE);
                        emptyText.setVisibility(View.GONE);
                        showIntros(resultMyIntroductionList);
                    } else {
                        recycler.setVisibility(View.GONE);
                        emptyText.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        return rootView;
    }
}
