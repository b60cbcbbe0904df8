package com.tellerex.skyworthsound.event;

/**
 * One WDRC reply from an HX device, as the text of its byte list, e.g. "[0, 10, 4, 1, 0, 2, 30, 110]".
 * The arrays hold the channel that frame carries (8 channels per side): an MPO frame (command 1)
 * sets mpo, a knee-point frame (command 3) sets gainL/gainM/gainH; the rest stay 0.
 */
public class GetWDRCEvent {
    public String text;
    public int[] mpo_left = new int[8];
    public int[] mpo_right = new int[8];
    public int[] gainL_left = new int[8];
    public int[] gainM_left = new int[8];
    public int[] gainH_left = new int[8];
    public int[] gainL_right = new int[8];
    public int[] gainM_right = new int[8];
    public int[] gainH_right = new int[8];

    public GetWDRCEvent(String text) {
        this.text = text;
        String[] parts = text.replace("[", "").replace("]", "").split(",");
        int[] d = new int[parts.length];
        try {
            for (int i = 0; i < parts.length; i++) {
                d[i] = Integer.parseInt(parts[i].trim());
            }
        } catch (NumberFormatException e) {
            return;
        }
        if (d.length < 6) {
            return;
        }
        boolean left = d[4] == 0;
        int ch = d[5] & 7;
        if (d.length == 8 && d[3] == 1) {
            (left ? mpo_left : mpo_right)[ch] = d[7] & 0xFF;
        } else if (d.length == 10 && d[3] == 3) {
            (left ? gainL_left : gainL_right)[ch] = d[7];
            (left ? gainM_left : gainM_right)[ch] = d[8];
            (left ? gainH_left : gainH_right)[ch] = d[9];
        }
    }

    public String getText() {
        return text;
    }
}
