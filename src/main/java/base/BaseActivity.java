package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity MainActivity builds on; it adds nothing to AppCompatActivity.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
