/*
 * Holds one vehicle record read from a JSON object, keeping its coordinates as strings until
 * toLatLng parses them into a map position.
 */
package com.alrarix.septatrack;

import com.google.android.gms.maps.model.LatLng;

import org.json.JSONObject;

class BusInfo{
    BusInfo(JSONObject busInfo){
        // A missing or mistyped required key stops the filling at that key; the exception is
        // printed and the fields after it keep their defaults (null or 0), so a partly filled
        // object is still built.
        try{
            this.latitude = busInfo.getString("lat");
            this.longitude = busInfo.getString("lng");
            this.label = busInfo.getString("label");
            this.vehicleId = busInfo.getInt("VehicleID");
            this.blockId = busInfo.getInt("BlockID");
            this.direction = busInfo.getString("Direction");
            this.destination = busInfo.getString("destination");

            // offset and offset_sec are optional: an absent or non-integer value becomes 0.
            try {
                this.offset = busInfo.getInt("offset");
            }catch(Exception e){
                this.offset = 0;
            }
            try{
                this.offsetSeconds = busInfo.getInt("offset_sec");
            }catch (Exception e){
                this.offsetSeconds = 0;
            }

        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public String latitude;
    public String longitude;
    public String label;
    public int vehicleId;
    public int blockId;
    public String direction;
    public String destination;
    public int offset;
    public int offsetSeconds;

    public LatLng toLatLng(){
        // Throws NumberFormatException for a non-numeric coordinate and NullPointerException when
        // a coordinate was never set.
        return new LatLng(Double.parseDouble(latitude),Double.parseDouble(longitude));
    }


}
