/*
 * Shows the status of the user's identity documents, fetched again by getStateDocument on each
 * resume. It fills a two-column grid of documents when the server reports them. onCreateView binds
 * the views and asks for storage permission. onResume picks a message and a document list from the
 * approval and pending flags. Both the submit button and the pull-to-refresh handler are inert.
 */
package app.ui;

import android.Manifest;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.adapter.DocumentAdapter;
import app.remote.ApiRepository;

import com.alveno.apps.R;
import com.alveno.apps.model.Content.DocumentUnApproved;
import com.alveno.apps.model.Content.ResultStateDocument;

import java.net.HttpURLConnection;
import java.util.List;

public class UploadDocumentFragment extends Fragment {

    private View rootView;
    private ImageView backButton;
    private RecyclerView documentsList;
    private TextView messageText;
    private AppCompatButton submitButton;
    private SwipeRefreshLayout refreshLayout;

    /**
     * Builds a new adapter and a two-column grid on each call, replacing whatever the list showed
     * before. pending is passed through to DocumentAdapter and may be null.
     */
    private void showDocuments(List<DocumentUnApproved> documents, List<String> pending) {
        documentsList.setVisibility(View.VISIBLE);
        DocumentAdapter adapter = new DocumentAdapter(getContext(), documents, pending);
        documentsList.setAdapter(adapter);
        RecyclerView.LayoutManager manager = new GridLayoutManager(getContext(), 2);
        documentsList.setLayoutManager(manager);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frg_upload_document, container, false);

        submitButton = rootView.findViewById(R.id.btn_submit);
        documentsList = rootView.findViewById(R.id.rec_documents);
        messageText = rootView.findViewById(R.id.txv_message);
        backButton = rootView.findViewById(R.id.img_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getFragmentManager().popBackStack();
            }
        });

        // Runs on every view creation. From API 30 on, only MANAGE_EXTERNAL_STORAGE is requested;
        // below that, write and read are requested together. Both use request code 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE}, 1);
        } else {
            ActivityCompat.requestPermissions(getActivity(), new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
        }

        // Hidden on every view creation, and its click listener does nothing.
        submitButton.setVisibility(View.GONE);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Only toggles the spinner on and straight off. It does not reload; the status is
                // fetched only in onResume.
                refreshLayout.setRefreshing(true);
                refreshLayout.setRefreshing(false);

            }
        });
        refreshLayout.setColorSchemeResources(R.color.colorPrimary,
                android.R.color.holo_green_dark,
                android.R.color.holo_orange_dark,
                android.R.color.holo_blue_dark);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the status is fetched again after returning from another
        // screen. On failure or a non-200 status, the callback leaves all views unchanged.
        ApiRepository repository = new ApiRepository();
        repository.getStateDocument(getContext(), new ApiRepository.StateDocumentCallback() {
            @Override
            public void onResult(boolean isSuccess, int statusCode, ResultStateDocument object) {
                if (isSuccess && statusCode == HttpURLConnection.HTTP_OK) {

                    // When approved, only the message is set; the document list keeps whatever it
                    // showed before. The non-approved branches below all set the same text.
                    if (object.getIsApprove()) {
                        messageText.setVisibility(View.VISIBLE);
                        messageText.setText("مدارک شناسایی شما تایید شده است و حساب کاربری شما فعال می باشد.");
                    } else {
                        // This showDocuments call can be overridden below. When isPending is false
                        // and the unapproved list is non-null, showDocuments is called again with
                        // a null pending list, replacing this adapter.
                        if (object.getDocumentPending() != null) {
                            messageText.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان نگارا بررسی شود");
                            showDocuments(object.getDocumentUnApproved(), object.getDocumentPending());
                        }
                        // When pending, only the text is set. Its visibility is whatever the
                        // layout or an earlier resume left.
                        if (object.getIsPending()) {
                            messageText.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان نگارا بررسی شود");
                        } else {
                            messageText.setVisibility(View.VISIBLE);
                            messageText.setText("مدارک شناسایی شما تایید نشده در صورتی تا به حال ارسال نکردید از بخش پروفایل کاربری اقدام کنید در غیر این صورت منتظر بمانید تا توسط کارشناسان نگارا بررسی شود");
                            if (object.getDocumentUnApproved() != null) {
                                showDocuments(object.getDocumentUnApproved(), null);
                            } else {
                                // No unapproved documents, so the grid is hidden. This also hides
                                // one shown by the pending branch above.
                                documentsList.setVisibility(View.GONE);

                            }
                        }
                    }

                }


            }
        });
    }
}
