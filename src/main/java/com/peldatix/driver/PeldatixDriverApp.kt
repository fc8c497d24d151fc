package com.peldatix.driver

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

// Creates the Hilt graph that MainActivity's @Inject fields come from.
@HiltAndroidApp(Application::class)
class PeldatixDriverApp : Hilt_PeldatixDriverApp()
