/*
 * Shows the how-to-use screen from the howtouse layout, with an on-screen back image that behaves
 * like the system back button.
 */
package tv.ac.syvetro.dvd.projector.remote.control.universal.forall.camera;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class Howtouse extends AppCompatActivity {
    ImageView back,gift;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.howtouse);
        back = findViewById(R.id.back);
        gift = findViewById(R.id.gift);
         // The back image goes through onBackPressed, which simply finishes this screen.
         back.setOnClickListener(new View.OnClickListener() {
                 @Override
                 public void onClick(View view) {
                       onBackPressed();
                    }
                                                  });
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}
