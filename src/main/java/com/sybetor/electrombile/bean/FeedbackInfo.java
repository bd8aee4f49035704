/*
 * Holds one feedback submission: the message and contact, the device serial number and name,
 * system and app versions, two identifiers named rootId and pid, and an optional set of image
 * paths. All fields are public except the image set, which goes through a nullable getter and
 * setter, and toString prints every field.
 */
package com.sybetor.electrombile.bean;

import android.support.annotation.Nullable;

import java.util.Set;

public class FeedbackInfo {
    public String         content;
    public String         contact;
    public String         serialNumber;
    /**
     * May be null; toString then prints the text null inside the quotes.
     */
    @Nullable
    public String         deviceName;
    public String         sysVersion;
    public String         appVersion;
    public String         rootId;
    public String         pid;
    /**
     * Null when no images are attached; being a Set, it holds each path at most once.
     */
    @Nullable
    private Set<String>   imagePaths;

    @Nullable
    public Set<String> getImagePaths() {
        return imagePaths;
    }

    public void setImagePaths(@Nullable Set<String> imagePaths) {
        this.imagePaths = imagePaths;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("FeedbackInfo{");
        sb.append("content='").append(content).append('\'');
        sb.append(", contact='").append(contact).append('\'');
        sb.append(", serialNumber='").append(serialNumber).append('\'');
        sb.append(", deviceName='").append(deviceName).append('\'');
        sb.append(", sysVersion='").append(sysVersion).append('\'');
        sb.append(", appVersion='").append(appVersion).append('\'');
        sb.append(", rootId='").append(rootId).append('\'');
        sb.append(", pid='").append(pid).append('\'');
        sb.append(", imagePaths=").append(imagePaths);
        sb.append('}');
        return sb.toString();
    }
}
