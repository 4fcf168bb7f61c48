/*
 * Holds content and path strings and two int version numbers from the force_version and
 * latest_version keys, each returned unchanged by a getter. Nothing here compares the two numbers,
 * so callers decide what they mean. toString wraps both numbers in quotes like strings.
 */
package com.garvotec.ruby.day.free.daily.network.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UpdateModel implements Serializable {

    @SerializedName("content")
    private String content;
    @SerializedName("path")
    private String path;
    /**
     * Both version fields stay 0 when their keys are missing, so a 0 cannot be told apart from an
     * absent value.
     */
    @SerializedName("force_version")
    private int forceVersion;
    @SerializedName("latest_version")
    private int latestVersion;

    public String getContent() {
        return content;
    }

    public String getPath() {
        return path;
    }

    public int getForceVersion() {
        return forceVersion;
    }

    public int getLatestVersion() {
        return latestVersion;
    }

    @Override
    public String toString() {
        return "UpdateModel{" +
                "content='" + content + '\'' +
                ", path='" + path + '\'' +
                ", forceVersion='" + forceVersion + '\'' +
                ", latestVersion='" + latestVersion + '\'' +
                '}';
    }
}
