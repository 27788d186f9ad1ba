package com.easy.fast.scanner;

import android.app.Activity;

// SKELETON: completed by the effect and save issue.
public class EffectPDFActivity extends Activity {
}
