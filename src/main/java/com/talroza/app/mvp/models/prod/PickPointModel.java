/*
 * Groups pickup points by delivery brand name into one header per brand. Each header carries the
 * name, cost, logo and duration of that brand's cheapest point, and the headers are returned in
 * ascending order of cost. createHeaders is the entry point, and the private methods build and
 * sort the headers for it.
 */
package com.talroza.app.mvp.models.prod;

import com.talroza.app.entities.order.PickupPoint;
import com.talroza.app.entities.order.PickupPointType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PickPointModel {

    private class CostComparator implements Comparator<PickupPointType> {
        @Override
        public int compare(PickupPointType lhs, PickupPointType rhs) {
            // Ascending order by cost, so the cheapest brand comes first.
            return lhs.getCost().compareTo(rhs.getCost());
        }
    }

    public ArrayList<PickupPointType> createHeaders(ArrayList<PickupPoint> data) {
        HashMap<String, PickupPointType> result = new HashMap<>();
        for (PickupPoint point : data) {
            PickupPointType header = result.get(point.getDelivery_brand_name());
            // The first point seen for a brand is kept unless a later point is strictly cheaper.
            // Points costing 300, 250 and 250 keep the first 250 point.
            if (header == null ||
                    (header != null
                            && header.getCost() > point.getCost())) {
                result.put(point.getDelivery_brand_name(), generationHeader(point));
            }
        }

        return getHeaders(result);
    }

    private ArrayList<PickupPointType> getHeaders(HashMap<String, PickupPointType> map) {
        ArrayList<PickupPointType> headers = new ArrayList<>();
        // HashMap iteration order is unspecified, so the sort below fixes the final order. Brands
        // with equal cost may still come out in either order.
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry pair = (Map.Entry) it.next();
            headers.add((PickupPointType) pair.getValue());
        }
        Collections.sort(headers, new CostComparator());
        return headers;
    }

    private PickupPointType generationHeader(PickupPoint point) {
        PickupPointType header = new PickupPointType();
        header.setName(point.getDelivery_brand_name());
        header.setCost(point.getCost());
        header.setLogo(point.getDelivery_brand_logo());
        header.setDuration(point.getDuration());
        return header;
    }
}
