/*
 * Root composable that hosts a navigation graph inside MaterialTheme, with two string routes, "A"
 * as the start and "B", each showing one button that navigates to the other.
 */
package com.lanrorex.userapp

import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController

@Composable
fun App() {
    MaterialTheme {

        // rememberNavController keeps the same controller across recompositions.
        val navController = rememberNavController()
        NavHost(navController = navController, startDestination = "A") {
            composable("A") {
                // navigate is called without popping, so every click pushes a new entry and
                // switching between A and B keeps growing the back stack.
                Button(onClick = { navController.navigate("B") }) {
                    Text("Float A", fontSize = 20.sp)
                }
            }

            composable("B") {
                Button(onClick = { navController.navigate("A") }) {
                    Text("B A", fontSize = 20.sp)
                }
            }
        }
    }
}
