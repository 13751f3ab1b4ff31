/*
 * Reports whether a company has a named feature switched on, by reading the feature map held in
 * the company's SevenFeatures.
 */
package com.zaldarix.android.api.utils;

import com.zaldarix.android.api.models.SevenCompany;
import com.zaldarix.android.api.models.SevenFeatures;

import java.util.HashMap;

/**
 * Helper class for validating company features
 */
public class SevenFeatureHelper {
    public static boolean hasFeature(SevenCompany company, String featureName) {
        if(company != null) {
            SevenFeatures features = company.getFeatures();
            if(features != null) {
                HashMap<String, Boolean> featureMap = features.getFeatureMap();
                // A null company, features object or map, or a feature name that is absent, all
                // give false.
                if(featureMap != null ) {
                    if(featureMap.containsKey(featureName)) {
                        return featureMap.get(featureName);
                    }
                }
            }
        }
        return false;
    }
}
