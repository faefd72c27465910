/*
 * Models a province, city and district tree that Gson reads from JSON, where the keys "province",
 * "city" and "district" map onto nested lists. Every level extends Item, so each node has an id, a
 * name and a level. Each node can also be shown directly as a picker entry through
 * getPickerViewText.
 */
package com.solletia.mine.model;

import com.contrarywind.interfaces.IPickerViewData;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AdministrativeVo{
    /**
     * Gson fills this list from the "province" key; if the key is absent, the field stays null.
     */
    @SerializedName("province")
    private ArrayList<ProvinceVo> provinces;

    public void setProvinces(ArrayList<ProvinceVo> provinces) {
        this.provinces = provinces;
    }

    public ArrayList<ProvinceVo> getProvinces() {
        return provinces;
    }

    public static class Item implements IPickerViewData {
        private long id;
        private String name;
        private int level;

        public void setId(long id) {
            this.id = id;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getLevel() {
            return level;
        }

        @Override
        public String getPickerViewText() {
            // Returns an empty string instead of null, so a node without a name still shows as a
            // blank picker entry.
            return getName() == null ? "" : getName();
        }
    }


    public static class ProvinceVo extends Item {
        @SerializedName("city")
        private ArrayList<CityVo> cities;

        public void setCities(ArrayList<CityVo> cities) {
            this.cities = cities;
        }

        public ArrayList<CityVo> getCities() {
            return cities;
        }

        public static class CityVo extends Item {
            @SerializedName("district")
            private ArrayList<DistrictVo> districts;

            public void setDistricts(ArrayList<DistrictVo> districts) {
                this.districts = districts;
            }

            public ArrayList<DistrictVo> getDistricts() {
                return districts;
            }

            /**
             * Districts are the leaves of the tree: they add nothing to Item and hold no child
             * list.
             */
            public static class DistrictVo extends Item {
            }
        }
    }
}
