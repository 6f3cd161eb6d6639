/*
 * Builds the launcher screen and wires each child of the topics layout, by its position, to start
 * the topic activity at the same index of a fixed list of twelve.
 */
package com.solbetia.computer

import android.content.Intent
import android.os.Bundle
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity

/**
 * Launcher screen: button N of layout activity_main opens topic screen ButtonN.
 */
class MainActivity : AppCompatActivity() {
    private val screens = listOf(
        Button1::class.java, Button2::class.java, Button3::class.java, Button4::class.java,
        Button5::class.java, Button6::class.java, Button7::class.java, Button8::class.java,
        Button9::class.java, Button10::class.java, Button11::class.java, Button12::class.java
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        val topics = findViewById<LinearLayout>(R.id.topics)
        // Needs topics to hold at least twelve children in list order; with fewer, getChildAt
        // returns null and the listener setup throws.
        screens.forEachIndexed { index, screen ->
            topics.getChildAt(index).setOnClickListener { startActivity(Intent(this, screen)) }
        }
    }
}
