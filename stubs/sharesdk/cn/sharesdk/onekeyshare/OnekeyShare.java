// Stand-in for ShareSDK's one-key share (cn.sharesdk.onekeyshare, not served): sharing to QQ / WeChat is a
// service not rebuilt here; show() says that sharing is not available.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.widget.Toast;

public class OnekeyShare {
    private String title, titleUrl, text, url, imagePath, imageUrl, platform;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void show(Context context) {
        Toast.makeText(context, "Sharing to " + platform + " is not available", Toast.LENGTH_SHORT).show();
    }
}
