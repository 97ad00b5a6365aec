/*
 * Address-keyed helpers for DatagramPacketEntity lists: two entities count as the same when their
 * address strings are equal.
 */
package com.FenviRen.utils;

import com.FenviRen.utils.eventbus.eventbusentity.DatagramPacketEntity;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * Stops at the first entity with an equal address; an empty list gives false. A null address
     * on a list element throws.
     */
    public static boolean listContains(List<DatagramPacketEntity> alDatagram, DatagramPacketEntity datagramPacketEntity) {
        boolean isContains = false;
        if (alDatagram.size() > 0) {
            for (int i = 0; i < alDatagram.size(); i++) {
                if (alDatagram.get(i).getAddress().equals(datagramPacketEntity.getAddress())) {
                    isContains = true;
                    break;
                } else {
                    isContains = false;
                }
            }
        }else{
            isContains = false;
        }

        return isContains;
    }

    /**
     * Builds a new list of every entity whose address differs, so all duplicates of that address
     * go and the input list is left as it was.
     */
    public static List<DatagramPacketEntity> listDelete(List<DatagramPacketEntity> alDatagram, DatagramPacketEntity datagramPacketEntity) {
        List<DatagramPacketEntity> datagrams = new ArrayList<DatagramPacketEntity>();
        if (alDatagram.size() > 0) {
            for (int i = 0; i < alDatagram.size(); i++) {
                if (!alDatagram.get(i).getAddress().equals(datagramPacketEntity.getAddress())) {
                    datagrams.add(alDatagram.get(i));
                }

            }
        }
        return datagrams;
    }

    /**
     * Either entity being null gives false; a null address on the first entity throws.
     */
    public static boolean sameAddress(DatagramPacketEntity datagramPacketEntity_a, DatagramPacketEntity datagramPacketEntity_b) {
        if (datagramPacketEntity_a != null && datagramPacketEntity_b != null) {
            if (datagramPacketEntity_a.getAddress().equals(datagramPacketEntity_b.getAddress())) {
                return true;
            }
        }
        return false;
    }

}
