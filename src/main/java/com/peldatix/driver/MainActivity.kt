/*
 * Hosts the driver app's screen flow in one activity, using Compose navigation across five routes:
 * login, missions, detail, proof of delivery ("pod") and back to missions. The injected session
 * manager decides the first route and is handed to the login and mission list screens; logout is
 * also done through it. A mission picked on the list is kept in one shared saveable state that
 * both the detail and pod routes read. Each screen gets only callbacks and never reaches the nav
 * controller itself.
 */
package com.peldatix.driver

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.peldatix.driver.core.network.DriverSessionManager
import com.peldatix.driver.domain.model.DeliveryMission
import com.peldatix.driver.presentation.auth.LoginScreen
import com.peldatix.driver.presentation.detail.ShipmentDetailScreen
import com.peldatix.driver.presentation.missions.MissionListScreen
import com.peldatix.driver.presentation.pod.ProofOfDeliveryScreen
import com.peldatix.driver.presentation.theme.PeldatixDriverTheme
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The Hilt entry point supplies the session manager below, so it must not be read before injection
 * has happened.
 */
@AndroidEntryPoint(ComponentActivity::class)
class MainActivity : Hilt_MainActivity() {

    @Inject
    lateinit var sessionManager: DriverSessionManager

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt performs field injection during this super call, so sessionManager is only usable
        // after it and inside setContent.
        super.onCreate(savedInstanceState)
        setContent {
            PeldatixDriverTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    val navController = rememberNavController()
                    // The login state is collected as Compose state, so a change in it recomposes
                    // this tree.
                    val isLoggedIn by sessionManager.isLoggedIn().collectAsState()
                    
                    // Shared by the detail and proof routes; it is set just before navigating to
                    // detail, and saved so that a recreated activity still shows it.
                    var selectedMission by rememberSaveable { mutableStateOf<DeliveryMission?>(null) }

                    // The start route follows that state: "missions" when logged in, "login"
                    // otherwise.
                    NavHost(
                        navController = navController,
                        startDestination = if (isLoggedIn) "missions" else "login"
                    ) {
                        composable("login") {
                            LoginScreen(
                                sessionManager = sessionManager,
                                onLoginSuccess = {
                                    navController.navigate("missions") {
                                        // Removing login itself from the back stack means Back on
                                        // the mission list leaves the app instead of showing login
                                        // again.
                                        popUpTo("login") { inclusive = true }
                                    }
                                }
                            )
                        }

                        composable("missions") {
                            // Selecting a mission stores it before navigating, so the detail route
                            // finds it when it is composed.
                            MissionListScreen(
                                sessionManager = sessionManager,
                                onSelectMission = { mission ->
                                    selectedMission = mission
                                    navController.navigate("detail")
                                },
                                onLogout = {
                                    sessionManager.logout()
                                    navController.navigate("login") {
                                        // Clearing missions here keeps Back on the login screen
                                        // from returning to a logged-out mission list.
                                        popUpTo("missions") { inclusive = true }
                                    }
                                }
                            )
                        }

                        composable("detail") {
                            // When no mission is stored, this route composes no screen at all.
                            selectedMission?.let { mission ->
                                ShipmentDetailScreen(
                                    mission = mission,
                                    onBack = { navController.popBackStack() },
                                    onDeliveryComplete = {
                                        navController.navigate("pod")
                                    }
                                )
                            }
                        }

                        composable("pod") {
                            // The mission comes from shared state rather than a route argument;
                            // rememberSaveable keeps it when the activity is recreated here.
                            selectedMission?.let { mission ->
                                ProofOfDeliveryScreen(
                                    mission = mission,
                                    onBack = { navController.popBackStack() },
                                    onSuccess = {
                                        navController.navigate("missions") {
                                            // With the stack missions, detail, pod, this pops down
                                            // to and including missions, then pushes a fresh
                                            // missions entry, so Back cannot reopen a finished
                                            // delivery.
                                            popUpTo("missions") { inclusive = true }
                                        }
                                    }
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
