/*
 * Holds 901 public static int fields, each set by its initializer to a distinct hexadecimal
 * literal between 0x7f07005f and 0x7f07040b; the class has no methods and no logic. A reader
 * simply gets whatever value the field holds when it is read. Because no field is final, the
 * initializers here fix the values only until some code assigns to them. The literals rise
 * strictly from the first field to the last, in four contiguous runs separated by gaps. So no two
 * fields share a value, and a value can be mapped back to exactly one field name.
 */
package com.google.android.material;

/**
 * Being final, the class cannot be subclassed. It declares no constructor, so the language
 * supplies a public no-argument one, yet every member is static and an instance carries no state.
 * Each initializer is a plain literal that refers to no other field, so the order of declarations
 * has no effect on the values set when the class initializes.
 */
public final class R$dimen {

        /**
         * Every literal in this class has its top bit clear (the largest is 0x7f07040b), so each
         * field holds a positive int. Values compare and sort the same way whether treated as
         * signed or unsigned. These fields are not final, so they are not compile-time constants.
         * Java therefore rejects them as switch case labels and as annotation element values, and
         * any such use needs the value read at runtime instead.
         */
        public static int appcompat_dialog_background_inset = 0x7f07005f;

        /**
         * The value jumps from 0x7f07005f to 0x7f070065, so the five values 0x7f070060 through
         * 0x7f070064 belong to no field in this class. Code that steps through ids by adding one
         * would land on values that this class does not define.
         */
        public static int clock_face_margin_start = 0x7f070065;

        /**
         * There is another gap before this field: 0x7f070066 through 0x7f07006d, eight values, are
         * held by no field here. From this field onward the next three values are consecutive,
         * 0x7f07006e, 0x7f07006f and then 0x7f070070.
         */
        public static int default_navigation_active_text_size = 0x7f07006e;

        /**
         * This field and default_navigation_active_text_size differ only in one word of their
         * names and hold values one apart, 0x7f07006f against 0x7f07006e. Mistyping the name
         * selects the neighbouring id without any compile error.
         */
        public static int default_navigation_text_size = 0x7f07006f;

        /**
         * From here to design_textinput_caption_translate_y, 48 fields hold the 48 consecutive
         * values 0x7f070070 through 0x7f07009f. For example, the last of them equals this one plus
         * 47 (0x70 + 0x2f = 0x9f). Nothing in the class ties these values to one another, though,
         * so an offset computed from this field is right only while these exact literals stand.
         */
        public static int design_appbar_elevation = 0x7f070070;

        /**
         * The max and min width fields, here and in the next field, hold two unrelated ids,
         * 0x7f070071 and 0x7f070072. This class sets no rule between whatever sizes those ids
         * name. Any check that a maximum is not below a minimum has to happen where the ids are
         * resolved, not here.
         */
        public static int design_bottom_navigation_active_item_max_width = 0x7f070071;

        public static int design_bottom_navigation_active_item_min_width = 0x7f070072;

        /**
         * Three fields in this run carry text_size in their names: the active one here
         * (0x7f070073), design_bottom_navigation_text_size (0x7f07007c) and
         * default_navigation_text_size (0x7f07006f) above. Each holds a different id, so swapping
         * one name for another changes which id the caller passes on.
         */
        public static int design_bottom_navigation_active_text_size = 0x7f070073;

        public static int design_bottom_navigation_elevation = 0x7f070074;

        public static int design_bottom_navigation_height = 0x7f070075;

        public static int design_bottom_navigation_icon_size = 0x7f070076;

        public static int design_bottom_navigation_item_max_width = 0x7f070077;

        public static int design_bottom_navigation_item_min_width = 0x7f070078;

        public static int design_bottom_navigation_label_padding = 0x7f070079;

        public static int design_bottom_navigation_margin = 0x7f07007a;

        public static int design_bottom_navigation_shadow_height = 0x7f07007b;

        public static int design_bottom_navigation_text_size = 0x7f07007c;

        /**
         * design_bottom_sheet_elevation (0x7f07007d) and design_bottom_sheet_modal_elevation
         * (0x7f07007e) are adjacent. m3_bottom_sheet_elevation (0x7f0700d9) and
         * m3_bottom_sheet_modal_elevation (0x7f0700da) further down are a separate pair, so the
         * prefix alone decides which of the four ids is read.
         */
        public static int design_bottom_sheet_elevation = 0x7f07007d;

        public static int design_bottom_sheet_modal_elevation = 0x7f07007e;

        public static int design_bottom_sheet_peek_height_min = 0x7f07007f;

        public static int design_fab_border_width = 0x7f070080;

        public static int design_fab_elevation = 0x7f070081;

        public static int design_fab_image_size = 0x7f070082;

        /**
         * The mini and normal sizes hold 0x7f070083 and 0x7f070084. Code that chooses between two
         * ids by a flag reads one of these two fields, and both keep their values independently.
         */
        public static int design_fab_size_mini = 0x7f070083;

        public static int design_fab_size_normal = 0x7f070084;

        public static int design_fab_translation_z_hovered_focused = 0x7f070085;

        public static int design_fab_translation_z_pressed = 0x7f070086;

        public static int design_navigation_elevation = 0x7f070087;

        public static int design_navigation_icon_padding = 0x7f070088;

        public static int design_navigation_icon_size = 0x7f070089;

        public static int design_navigation_item_horizontal_padding = 0x7f07008a;

        public static int design_navigation_item_icon_padding = 0x7f07008b;

        public static int design_navigation_item_vertical_padding = 0x7f07008c;

        public static int design_navigation_max_width = 0x7f07008d;

        public static int design_navigation_padding_bottom = 0x7f07008e;

        public static int design_navigation_separator_vertical_padding = 0x7f07008f;

        public static int design_snackbar_action_inline_max_width = 0x7f070090;

        /**
         * This field holds an id like every other field in the class. Its literal, 0x7f070091,
         * says nothing about the alpha that the name mentions, and the class stores no fractional
         * or float value anywhere.
         */
        public static int design_snackbar_action_text_color_alpha = 0x7f070091;

        public static int design_snackbar_background_corner_radius = 0x7f070092;

        public static int design_snackbar_elevation = 0x7f070093;

        public static int design_snackbar_extra_spacing_horizontal = 0x7f070094;

        public static int design_snackbar_max_width = 0x7f070095;

        public static int design_snackbar_min_width = 0x7f070096;

        public static int design_snackbar_padding_horizontal = 0x7f070097;

        public static int design_snackbar_padding_vertical = 0x7f070098;

        public static int design_snackbar_padding_vertical_2lines = 0x7f070099;

        public static int design_snackbar_text_size = 0x7f07009a;

        /**
         * design_tab_max_width (0x7f07009b) and design_tab_scrollable_min_width (0x7f07009c) are
         * again two unrelated ids. The widths they name are not compared anywhere in this class.
         */
        public static int design_tab_max_width = 0x7f07009b;

        public static int design_tab_scrollable_min_width = 0x7f07009c;

        public static int design_tab_text_size = 0x7f07009d;

        public static int design_tab_text_size_2line = 0x7f07009e;

        /**
         * The last value of the run that began at design_appbar_elevation is 0x7f07009f. The next
         * field jumps to 0x7f0700b0, so the sixteen values 0x7f0700a0 through 0x7f0700af are held
         * by no field here.
         */
        public static int design_textinput_caption_translate_y = 0x7f07009f;

        /**
         * From here to material_time_picker_minimum_screen_width, 652 fields hold the 652
         * consecutive values 0x7f0700b0 through 0x7f07033b, with no gap. That block includes the
         * switch of prefix from m3_ to material_, which takes the run from 0x7f070315 straight to
         * 0x7f070316.
         */
        public static int m3_alert_dialog_action_bottom_padding = 0x7f0700b0;

        public static int m3_alert_dialog_action_top_padding = 0x7f0700b1;

        public static int m3_alert_dialog_corner_size = 0x7f0700b2;

        public static int m3_alert_dialog_elevation = 0x7f0700b3;

        public static int m3_alert_dialog_icon_margin = 0x7f0700b4;

        public static int m3_alert_dialog_icon_size = 0x7f0700b5;

        public static int m3_alert_dialog_title_bottom_margin = 0x7f0700b6;

        public static int m3_appbar_expanded_title_margin_bottom = 0x7f0700b7;

        public static int m3_appbar_expanded_title_margin_horizontal = 0x7f0700b8;

        public static int m3_appbar_scrim_height_trigger = 0x7f0700b9;

        public static int m3_appbar_scrim_height_trigger_large = 0x7f0700ba;

        public static int m3_appbar_scrim_height_trigger_medium = 0x7f0700bb;

        /**
         * The five app bar size fields from here (compact, large, large_with_subtitle, medium,
         * medium_with_subtitle) hold 0x7f0700bc through 0x7f0700c0. Their id order follows the
         * spelling of the names, not any order of the sizes they stand for, so large sits before
         * medium.
         */
        public static int m3_appbar_size_compact = 0x7f0700bc;

        public static int m3_appbar_size_large = 0x7f0700bd;

        public static int m3_appbar_size_large_with_subtitle = 0x7f0700be;

        public static int m3_appbar_size_medium = 0x7f0700bf;

        public static int m3_appbar_size_medium_with_subtitle = 0x7f0700c0;

        public static int m3_back_progress_bottom_container_max_scale_x_distance = 0x7f0700c1;

        public static int m3_back_progress_bottom_container_max_scale_y_distance = 0x7f0700c2;

        public static int m3_back_progress_main_container_max_translation_y = 0x7f0700c3;

        public static int m3_back_progress_main_container_min_edge_gap = 0x7f0700c4;

        public static int m3_back_progress_side_container_max_scale_x_distance_grow = 0x7f0700c5;

        public static int m3_back_progress_side_container_max_scale_x_distance_shrink = 0x7f0700c6;

        public static int m3_back_progress_side_container_max_scale_y_distance = 0x7f0700c7;

        /**
         * The nine badge fields from here hold 0x7f0700c8 through 0x7f0700d0. m3_badge_size
         * (0x7f0700ca) is a different id from m3_comp_badge_size (0x7f07011d) and from
         * mtrl_badge_size (0x7f07034e), though all three names end in badge_size.
         */
        public static int m3_badge_horizontal_offset = 0x7f0700c8;

        public static int m3_badge_offset = 0x7f0700c9;

        public static int m3_badge_size = 0x7f0700ca;

        public static int m3_badge_vertical_offset = 0x7f0700cb;

        public static int m3_badge_with_text_horizontal_offset = 0x7f0700cc;

        public static int m3_badge_with_text_offset = 0x7f0700cd;

        public static int m3_badge_with_text_size = 0x7f0700ce;

        public static int m3_badge_with_text_vertical_offset = 0x7f0700cf;

        public static int m3_badge_with_text_vertical_padding = 0x7f0700d0;

        public static int m3_bottom_nav_item_active_indicator_height = 0x7f0700d1;

        public static int m3_bottom_nav_item_active_indicator_margin_horizontal = 0x7f0700d2;

        public static int m3_bottom_nav_item_active_indicator_width = 0x7f0700d3;

        public static int m3_bottom_nav_item_expanded_active_indicator_height = 0x7f0700d4;

        public static int m3_bottom_nav_item_padding_bottom = 0x7f0700d5;

        public static int m3_bottom_nav_item_padding_top = 0x7f0700d6;

        public static int m3_bottom_nav_min_height = 0x7f0700d7;

        public static int m3_bottom_sheet_drag_handle_bottom_padding = 0x7f0700d8;

        public static int m3_bottom_sheet_elevation = 0x7f0700d9;

        public static int m3_bottom_sheet_modal_elevation = 0x7f0700da;

        /**
         * m3_bottomappbar_fab_cradle_margin (0x7f0700db) and mtrl_bottomappbar_fab_cradle_margin
         * (0x7f070356) share everything after the prefix but hold different ids. The same holds
         * for the rounded_corner_radius and vertical_offset fields that follow each of them.
         */
        public static int m3_bottomappbar_fab_cradle_margin = 0x7f0700db;

        public static int m3_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f0700dc;

        public static int m3_bottomappbar_fab_cradle_vertical_offset = 0x7f0700dd;

        public static int m3_bottomappbar_fab_end_margin = 0x7f0700de;

        public static int m3_bottomappbar_height = 0x7f0700df;

        public static int m3_bottomappbar_horizontal_padding = 0x7f0700e0;

        public static int m3_btn_dialog_btn_min_width = 0x7f0700e1;

        public static int m3_btn_dialog_btn_spacing = 0x7f0700e2;

        /**
         * The button fields from here to m3_btn_translation_z_hovered run from 0x7f0700e3 to
         * 0x7f0700f9, one apart. Names that are near-alike, such as
         * m3_btn_elevated_translation_z_hovered and m3_btn_translation_z_hovered, still hold
         * separate ids (0x7f0700e5 and 0x7f0700f9).
         */
        public static int m3_btn_disabled_elevation = 0x7f0700e3;

        public static int m3_btn_disabled_translation_z = 0x7f0700e4;

        public static int m3_btn_elevated_translation_z_hovered = 0x7f0700e5;

        public static int m3_btn_elevation = 0x7f0700e6;

        public static int m3_btn_icon_btn_padding_left = 0x7f0700e7;

        public static int m3_btn_icon_btn_padding_right = 0x7f0700e8;

        public static int m3_btn_icon_only_default_padding = 0x7f0700e9;

        public static int m3_btn_icon_only_default_size = 0x7f0700ea;

        public static int m3_btn_icon_only_icon_padding = 0x7f0700eb;

        public static int m3_btn_icon_only_min_width = 0x7f0700ec;

        public static int m3_btn_inset = 0x7f0700ed;

        public static int m3_btn_max_width = 0x7f0700ee;

        public static int m3_btn_padding_bottom = 0x7f0700ef;

        public static int m3_btn_padding_left = 0x7f0700f0;

        public static int m3_btn_padding_right = 0x7f0700f1;

        public static int m3_btn_padding_top = 0x7f0700f2;

        public static int m3_btn_stroke_size = 0x7f0700f3;

        public static int m3_btn_text_btn_icon_padding_left = 0x7f0700f4;

        public static int m3_btn_text_btn_icon_padding_right = 0x7f0700f5;

        public static int m3_btn_text_btn_padding_left = 0x7f0700f6;

        public static int m3_btn_text_btn_padding_right = 0x7f0700f7;

        public static int m3_btn_translation_z_base = 0x7f0700f8;

        public static int m3_btn_translation_z_hovered = 0x7f0700f9;

        /**
         * m3_card_disabled_z (0x7f0700fa) and m3_card_elevated_disabled_z (0x7f0700fc) differ by
         * one word and two in value. The same pattern repeats for dragged_z and hovered_z, so a
         * dropped word picks a different id without any error.
         */
        public static int m3_card_disabled_z = 0x7f0700fa;

        public static int m3_card_dragged_z = 0x7f0700fb;

        public static int m3_card_elevated_disabled_z = 0x7f0700fc;

        public static int m3_card_elevated_dragged_z = 0x7f0700fd;

        public static int m3_card_elevated_elevation = 0x7f0700fe;

        public static int m3_card_elevated_hovered_z = 0x7f0700ff;

        public static int m3_card_elevation = 0x7f070100;

        public static int m3_card_hovered_z = 0x7f070101;

        public static int m3_card_stroke_width = 0x7f070102;

        public static int m3_carousel_debug_keyline_width = 0x7f070103;

        public static int m3_carousel_extra_small_item_size = 0x7f070104;

        public static int m3_carousel_gone_size = 0x7f070105;

        public static int m3_carousel_small_item_default_corner_size = 0x7f070106;

        public static int m3_carousel_small_item_size_max = 0x7f070107;

        public static int m3_carousel_small_item_size_min = 0x7f070108;

        public static int m3_chip_checked_hovered_translation_z = 0x7f070109;

        public static int m3_chip_corner_size = 0x7f07010a;

        public static int m3_chip_disabled_translation_z = 0x7f07010b;

        public static int m3_chip_dragged_translation_z = 0x7f07010c;

        public static int m3_chip_elevated_elevation = 0x7f07010d;

        public static int m3_chip_hovered_translation_z = 0x7f07010e;

        public static int m3_chip_icon_size = 0x7f07010f;

        /**
         * The m3_comp_ fields from here to m3_comp_toolbar_vibrant_disabled_label_text_opacity are
         * 350 fields holding 0x7f070110 through 0x7f07026d. That is 0x26d − 0x110 + 1 = 0x15e =
         * 350, one id per field with no skips.
         */
        public static int m3_comp_app_bar_container_elevation = 0x7f070110;

        public static int m3_comp_app_bar_large_container_height = 0x7f070111;

        public static int m3_comp_app_bar_large_flexible_container_height = 0x7f070112;

        public static int m3_comp_app_bar_medium_container_height = 0x7f070113;

        public static int m3_comp_app_bar_medium_flexible_container_height = 0x7f070114;

        public static int m3_comp_app_bar_on_scroll_container_elevation = 0x7f070115;

        public static int m3_comp_app_bar_small_container_height = 0x7f070116;

        public static int m3_comp_assist_chip_container_height = 0x7f070117;

        public static int m3_comp_assist_chip_elevated_container_elevation = 0x7f070118;

        public static int m3_comp_assist_chip_flat_container_elevation = 0x7f070119;

        public static int m3_comp_assist_chip_flat_outline_width = 0x7f07011a;

        public static int m3_comp_assist_chip_with_icon_icon_size = 0x7f07011b;

        public static int m3_comp_badge_large_size = 0x7f07011c;

        public static int m3_comp_badge_size = 0x7f07011d;

        public static int m3_comp_bottom_app_bar_container_elevation = 0x7f07011e;

        public static int m3_comp_bottom_app_bar_container_height = 0x7f07011f;

        public static int m3_comp_button_elevated_container_elevation = 0x7f070120;

        public static int m3_comp_button_elevated_disabled_container_elevation = 0x7f070121;

        public static int m3_comp_button_filled_container_elevation = 0x7f070122;

        public static int m3_comp_button_filled_disabled_container_elevation = 0x7f070123;

        /**
         * The button size fields carry size words in their names: xlarge, large, medium, small and
         * xsmall. Because the ids rise with name spelling, xlarge (0x7f07013c onward) sits before
         * xsmall (0x7f070141 onward), and large comes first at 0x7f070126.
         */
        public static int m3_comp_button_group_connected_small_between_space = 0x7f070124;

        public static int m3_comp_button_group_standard_small_between_space = 0x7f070125;

        public static int m3_comp_button_large_icon_label_space = 0x7f070126;

        public static int m3_comp_button_large_icon_size = 0x7f070127;

        public static int m3_comp_button_large_leading_space = 0x7f070128;

        public static int m3_comp_button_large_outlined_outline_width = 0x7f070129;

        public static int m3_comp_button_large_trailing_space = 0x7f07012a;

        public static int m3_comp_button_medium_icon_label_space = 0x7f07012b;

        public static int m3_comp_button_medium_icon_size = 0x7f07012c;

        public static int m3_comp_button_medium_leading_space = 0x7f07012d;

        public static int m3_comp_button_medium_outlined_outline_width = 0x7f07012e;

        public static int m3_comp_button_medium_trailing_space = 0x7f07012f;

        /**
         * The fields whose names end in state_layer_opacity still hold only ids (here 0x7f070130).
         * Any fraction the name refers to is not stored in this class, and no field here is a
         * float.
         */
        public static int m3_comp_button_outlined_focused_state_layer_opacity = 0x7f070130;

        public static int m3_comp_button_outlined_hovered_state_layer_opacity = 0x7f070131;

        public static int m3_comp_button_outlined_pressed_state_layer_opacity = 0x7f070132;

        public static int m3_comp_button_small_icon_label_space = 0x7f070133;

        public static int m3_comp_button_small_icon_size = 0x7f070134;

        public static int m3_comp_button_small_leading_space = 0x7f070135;

        public static int m3_comp_button_small_outlined_outline_width = 0x7f070136;

        public static int m3_comp_button_small_trailing_space = 0x7f070137;

        public static int m3_comp_button_text_focused_state_layer_opacity = 0x7f070138;

        public static int m3_comp_button_text_hovered_state_layer_opacity = 0x7f070139;

        public static int m3_comp_button_text_pressed_state_layer_opacity = 0x7f07013a;

        public static int m3_comp_button_tonal_container_elevation = 0x7f07013b;

        public static int m3_comp_button_xlarge_icon_label_space = 0x7f07013c;

        public static int m3_comp_button_xlarge_icon_size = 0x7f07013d;

        public static int m3_comp_button_xlarge_leading_space = 0x7f07013e;

        public static int m3_comp_button_xlarge_outlined_outline_width = 0x7f07013f;

        public static int m3_comp_button_xlarge_trailing_space = 0x7f070140;

        public static int m3_comp_button_xsmall_icon_label_space = 0x7f070141;

        public static int m3_comp_button_xsmall_icon_size = 0x7f070142;

        public static int m3_comp_button_xsmall_leading_space = 0x7f070143;

        public static int m3_comp_button_xsmall_outlined_outline_width = 0x7f070144;

        public static int m3_comp_button_xsmall_trailing_space = 0x7f070145;

        public static int m3_comp_checkbox_selected_disabled_container_opacity = 0x7f070146;

        public static int m3_comp_date_picker_modal_date_today_container_outline_width = 0x7f070147;

        public static int m3_comp_date_picker_modal_header_container_height = 0x7f070148;

        public static int m3_comp_date_picker_modal_range_selection_header_container_height = 0x7f070149;

        public static int m3_comp_divider_thickness = 0x7f07014a;

        public static int m3_comp_elevated_card_container_elevation = 0x7f07014b;

        public static int m3_comp_elevated_card_icon_size = 0x7f07014c;

        public static int m3_comp_extended_fab_large_container_height = 0x7f07014d;

        public static int m3_comp_extended_fab_large_icon_label_space = 0x7f07014e;

        public static int m3_comp_extended_fab_large_icon_size = 0x7f07014f;

        public static int m3_comp_extended_fab_large_leading_space = 0x7f070150;

        public static int m3_comp_extended_fab_large_trailing_space = 0x7f070151;

        public static int m3_comp_extended_fab_medium_container_height = 0x7f070152;

        public static int m3_comp_extended_fab_medium_icon_label_space = 0x7f070153;

        public static int m3_comp_extended_fab_medium_icon_size = 0x7f070154;

        public static int m3_comp_extended_fab_medium_leading_space = 0x7f070155;

        public static int m3_comp_extended_fab_medium_trailing_space = 0x7f070156;

        /**
         * The extended FAB primary container fields from here to the pressed_state_layer_opacity
         * one hold 0x7f070157 through 0x7f07015d. They alternate container_elevation and
         * state_layer_opacity by state name, in the order focused, hovered, pressed, after the
         * plain container_elevation.
         */
        public static int m3_comp_extended_fab_primary_container_container_elevation = 0x7f070157;

        public static int m3_comp_extended_fab_primary_container_focused_container_elevation = 0x7f070158;

        public static int m3_comp_extended_fab_primary_container_focused_state_layer_opacity = 0x7f070159;

        public static int m3_comp_extended_fab_primary_container_hovered_container_elevation = 0x7f07015a;

        public static int m3_comp_extended_fab_primary_container_hovered_state_layer_opacity = 0x7f07015b;

        public static int m3_comp_extended_fab_primary_container_pressed_container_elevation = 0x7f07015c;

        public static int m3_comp_extended_fab_primary_container_pressed_state_layer_opacity = 0x7f07015d;

        public static int m3_comp_extended_fab_small_container_height = 0x7f07015e;

        public static int m3_comp_extended_fab_small_icon_label_space = 0x7f07015f;

        public static int m3_comp_extended_fab_small_icon_size = 0x7f070160;

        public static int m3_comp_extended_fab_small_leading_space = 0x7f070161;

        public static int m3_comp_extended_fab_small_trailing_space = 0x7f070162;

        public static int m3_comp_fab_container_height = 0x7f070163;

        public static int m3_comp_fab_icon_size = 0x7f070164;

        public static int m3_comp_fab_large_container_height = 0x7f070165;

        public static int m3_comp_fab_large_icon_size = 0x7f070166;

        public static int m3_comp_fab_medium_container_height = 0x7f070167;

        public static int m3_comp_fab_medium_icon_size = 0x7f070168;

        public static int m3_comp_fab_primary_container_container_elevation = 0x7f070169;

        public static int m3_comp_fab_primary_container_focused_container_elevation = 0x7f07016a;

        public static int m3_comp_fab_primary_container_focused_state_layer_opacity = 0x7f07016b;

        public static int m3_comp_fab_primary_container_hovered_container_elevation = 0x7f07016c;

        public static int m3_comp_fab_primary_container_hovered_state_layer_opacity = 0x7f07016d;

        public static int m3_comp_fab_primary_container_pressed_container_elevation = 0x7f07016e;

        public static int m3_comp_fab_primary_container_pressed_state_layer_opacity = 0x7f07016f;

        public static int m3_comp_fab_small_container_height = 0x7f070170;

        public static int m3_comp_fab_small_icon_size = 0x7f070171;

        public static int m3_comp_filled_autocomplete_menu_container_elevation = 0x7f070172;

        public static int m3_comp_filled_card_container_elevation = 0x7f070173;

        public static int m3_comp_filled_card_dragged_state_layer_opacity = 0x7f070174;

        public static int m3_comp_filled_card_focus_state_layer_opacity = 0x7f070175;

        public static int m3_comp_filled_card_hover_state_layer_opacity = 0x7f070176;

        public static int m3_comp_filled_card_icon_size = 0x7f070177;

        public static int m3_comp_filled_card_pressed_state_layer_opacity = 0x7f070178;

        public static int m3_comp_filled_text_field_disabled_active_indicator_opacity = 0x7f070179;

        public static int m3_comp_filter_chip_container_height = 0x7f07017a;

        public static int m3_comp_filter_chip_elevated_container_elevation = 0x7f07017b;

        public static int m3_comp_filter_chip_flat_container_elevation = 0x7f07017c;

        public static int m3_comp_filter_chip_flat_unselected_outline_width = 0x7f07017d;

        public static int m3_comp_filter_chip_with_icon_icon_size = 0x7f07017e;

        /**
         * The icon button block covers five sizes, each with default, narrow and wide leading and
         * trailing spaces plus icon size and outline width. That is 8 fields per size, so 40
         * fields from 0x7f07017f to 0x7f0701a6, one apart.
         */
        public static int m3_comp_icon_button_large_default_leading_space = 0x7f07017f;

        public static int m3_comp_icon_button_large_default_trailing_space = 0x7f070180;

        public static int m3_comp_icon_button_large_icon_size = 0x7f070181;

        public static int m3_comp_icon_button_large_narrow_leading_space = 0x7f070182;

        public static int m3_comp_icon_button_large_narrow_trailing_space = 0x7f070183;

        public static int m3_comp_icon_button_large_outlined_outline_width = 0x7f070184;

        public static int m3_comp_icon_button_large_wide_leading_space = 0x7f070185;

        public static int m3_comp_icon_button_large_wide_trailing_space = 0x7f070186;

        public static int m3_comp_icon_button_medium_default_leading_space = 0x7f070187;

        public static int m3_comp_icon_button_medium_default_trailing_space = 0x7f070188;

        public static int m3_comp_icon_button_medium_icon_size = 0x7f070189;

        public static int m3_comp_icon_button_medium_narrow_leading_space = 0x7f07018a;

        public static int m3_comp_icon_button_medium_narrow_trailing_space = 0x7f07018b;

        public static int m3_comp_icon_button_medium_outlined_outline_width = 0x7f07018c;

        public static int m3_comp_icon_button_medium_wide_leading_space = 0x7f07018d;

        public static int m3_comp_icon_button_medium_wide_trailing_space = 0x7f07018e;

        public static int m3_comp_icon_button_small_default_leading_space = 0x7f07018f;

        public static int m3_comp_icon_button_small_default_trailing_space = 0x7f070190;

        public static int m3_comp_icon_button_small_icon_size = 0x7f070191;

        public static int m3_comp_icon_button_small_narrow_leading_space = 0x7f070192;

        public static int m3_comp_icon_button_small_narrow_trailing_space = 0x7f070193;

        public static int m3_comp_icon_button_small_outlined_outline_width = 0x7f070194;

        public static int m3_comp_icon_button_small_wide_leading_space = 0x7f070195;

        public static int m3_comp_icon_button_small_wide_trailing_space = 0x7f070196;

        public static int m3_comp_icon_button_xlarge_default_leading_space = 0x7f070197;

        public static int m3_comp_icon_button_xlarge_default_trailing_space = 0x7f070198;

        public static int m3_comp_icon_button_xlarge_icon_size = 0x7f070199;

        public static int m3_comp_icon_button_xlarge_narrow_leading_space = 0x7f07019a;

        public static int m3_comp_icon_button_xlarge_narrow_trailing_space = 0x7f07019b;

        public static int m3_comp_icon_button_xlarge_outlined_outline_width = 0x7f07019c;

        public static int m3_comp_icon_button_xlarge_wide_leading_space = 0x7f07019d;

        public static int m3_comp_icon_button_xlarge_wide_trailing_space = 0x7f07019e;

        public static int m3_comp_icon_button_xsmall_default_leading_space = 0x7f07019f;

        public static int m3_comp_icon_button_xsmall_default_trailing_space = 0x7f0701a0;

        public static int m3_comp_icon_button_xsmall_icon_size = 0x7f0701a1;

        public static int m3_comp_icon_button_xsmall_narrow_leading_space = 0x7f0701a2;

        public static int m3_comp_icon_button_xsmall_narrow_trailing_space = 0x7f0701a3;

        public static int m3_comp_icon_button_xsmall_outlined_outline_width = 0x7f0701a4;

        public static int m3_comp_icon_button_xsmall_wide_leading_space = 0x7f0701a5;

        public static int m3_comp_icon_button_xsmall_wide_trailing_space = 0x7f0701a6;

        public static int m3_comp_input_chip_container_elevation = 0x7f0701a7;

        public static int m3_comp_input_chip_container_height = 0x7f0701a8;

        public static int m3_comp_input_chip_unselected_outline_width = 0x7f0701a9;

        public static int m3_comp_input_chip_with_avatar_avatar_size = 0x7f0701aa;

        public static int m3_comp_input_chip_with_leading_icon_leading_icon_size = 0x7f0701ab;

        public static int m3_comp_loading_indicator_container_height = 0x7f0701ac;

        public static int m3_comp_loading_indicator_container_width = 0x7f0701ad;

        public static int m3_comp_menu_container_elevation = 0x7f0701ae;

        public static int m3_comp_nav_bar_container_elevation = 0x7f0701af;

        public static int m3_comp_nav_bar_container_height = 0x7f0701b0;

        public static int m3_comp_nav_bar_item_active_indicator_icon_label_space = 0x7f0701b1;

        public static int m3_comp_nav_bar_item_horizontal_active_indicator_height = 0x7f0701b2;

        public static int m3_comp_nav_bar_item_icon_size = 0x7f0701b3;

        public static int m3_comp_nav_bar_item_vertical_active_indicator_height = 0x7f0701b4;

        public static int m3_comp_nav_bar_item_vertical_active_indicator_width = 0x7f0701b5;

        public static int m3_comp_nav_bar_item_vertical_container_between_space = 0x7f0701b6;

        /**
         * The nav rail fields from here hold 0x7f0701b7 through 0x7f0701ce. The maximum and
         * minimum expanded container width fields, 0x7f0701bc and 0x7f0701bd, are two ids with no
         * relation between them set here.
         */
        public static int m3_comp_nav_rail_collapsed_container_elevation = 0x7f0701b7;

        public static int m3_comp_nav_rail_collapsed_container_width = 0x7f0701b8;

        public static int m3_comp_nav_rail_collapsed_item_vertical_space = 0x7f0701b9;

        public static int m3_comp_nav_rail_collapsed_narrow_container_width = 0x7f0701ba;

        public static int m3_comp_nav_rail_collapsed_top_space = 0x7f0701bb;

        public static int m3_comp_nav_rail_expanded_container_width_maximum = 0x7f0701bc;

        public static int m3_comp_nav_rail_expanded_container_width_minimum = 0x7f0701bd;

        public static int m3_comp_nav_rail_item_active_focused_state_layer_opacity = 0x7f0701be;

        public static int m3_comp_nav_rail_item_active_hovered_state_layer_opacity = 0x7f0701bf;

        public static int m3_comp_nav_rail_item_active_pressed_state_layer_opacity = 0x7f0701c0;

        public static int m3_comp_nav_rail_item_container_height = 0x7f0701c1;

        public static int m3_comp_nav_rail_item_container_vertical_space = 0x7f0701c2;

        public static int m3_comp_nav_rail_item_header_space_minimum = 0x7f0701c3;

        public static int m3_comp_nav_rail_item_horizontal_active_indicator_height = 0x7f0701c4;

        public static int m3_comp_nav_rail_item_horizontal_full_width_leading_space = 0x7f0701c5;

        public static int m3_comp_nav_rail_item_horizontal_full_width_trailing_space = 0x7f0701c6;

        public static int m3_comp_nav_rail_item_horizontal_icon_label_space = 0x7f0701c7;

        public static int m3_comp_nav_rail_item_icon_size = 0x7f0701c8;

        public static int m3_comp_nav_rail_item_short_container_height = 0x7f0701c9;

        public static int m3_comp_nav_rail_item_vertical_active_indicator_height = 0x7f0701ca;

        public static int m3_comp_nav_rail_item_vertical_active_indicator_width = 0x7f0701cb;

        public static int m3_comp_nav_rail_item_vertical_icon_label_space = 0x7f0701cc;

        public static int m3_comp_nav_rail_item_vertical_leading_space = 0x7f0701cd;

        public static int m3_comp_nav_rail_item_vertical_trailing_space = 0x7f0701ce;

        public static int m3_comp_navigation_drawer_container_width = 0x7f0701cf;

        public static int m3_comp_navigation_drawer_focus_state_layer_opacity = 0x7f0701d0;

        public static int m3_comp_navigation_drawer_hover_state_layer_opacity = 0x7f0701d1;

        public static int m3_comp_navigation_drawer_icon_size = 0x7f0701d2;

        public static int m3_comp_navigation_drawer_modal_container_elevation = 0x7f0701d3;

        public static int m3_comp_navigation_drawer_pressed_state_layer_opacity = 0x7f0701d4;

        public static int m3_comp_navigation_drawer_standard_container_elevation = 0x7f0701d5;

        public static int m3_comp_outlined_autocomplete_menu_container_elevation = 0x7f0701d6;

        public static int m3_comp_outlined_card_container_elevation = 0x7f0701d7;

        public static int m3_comp_outlined_card_disabled_outline_opacity = 0x7f0701d8;

        public static int m3_comp_outlined_card_icon_size = 0x7f0701d9;

        public static int m3_comp_outlined_card_outline_width = 0x7f0701da;

        public static int m3_comp_outlined_text_field_disabled_input_text_opacity = 0x7f0701db;

        public static int m3_comp_outlined_text_field_disabled_label_text_opacity = 0x7f0701dc;

        public static int m3_comp_outlined_text_field_disabled_supporting_text_opacity = 0x7f0701dd;

        public static int m3_comp_outlined_text_field_focus_outline_width = 0x7f0701de;

        public static int m3_comp_outlined_text_field_outline_width = 0x7f0701df;

        public static int m3_comp_primary_navigation_tab_active_focus_state_layer_opacity = 0x7f0701e0;

        public static int m3_comp_primary_navigation_tab_active_hover_state_layer_opacity = 0x7f0701e1;

        public static int m3_comp_primary_navigation_tab_active_indicator_height = 0x7f0701e2;

        public static int m3_comp_primary_navigation_tab_active_pressed_state_layer_opacity = 0x7f0701e3;

        public static int m3_comp_primary_navigation_tab_inactive_focus_state_layer_opacity = 0x7f0701e4;

        public static int m3_comp_primary_navigation_tab_inactive_hover_state_layer_opacity = 0x7f0701e5;

        public static int m3_comp_primary_navigation_tab_inactive_pressed_state_layer_opacity = 0x7f0701e6;

        public static int m3_comp_primary_navigation_tab_with_icon_icon_size = 0x7f0701e7;

        /**
         * The progress indicator fields from here hold 0x7f0701e8 through 0x7f0701f3.
         * circular_size (0x7f0701ea) and circular_with_wave_size (0x7f0701ed) are different ids,
         * so which one a caller reads decides which size resource it names.
         */
        public static int m3_comp_progress_indicator_circular_active_indicator_wave_amplitude = 0x7f0701e8;

        public static int m3_comp_progress_indicator_circular_active_indicator_wave_wavelength = 0x7f0701e9;

        public static int m3_comp_progress_indicator_circular_size = 0x7f0701ea;

        public static int m3_comp_progress_indicator_circular_track_active_indicator_space = 0x7f0701eb;

        public static int m3_comp_progress_indicator_circular_track_thickness = 0x7f0701ec;

        public static int m3_comp_progress_indicator_circular_with_wave_size = 0x7f0701ed;

        public static int m3_comp_progress_indicator_linear_active_indicator_wave_amplitude = 0x7f0701ee;

        public static int m3_comp_progress_indicator_linear_active_indicator_wave_wavelength = 0x7f0701ef;

        public static int m3_comp_progress_indicator_linear_indeterminate_active_indicator_wave_wavelength = 0x7f0701f0;

        public static int m3_comp_progress_indicator_linear_stop_indicator_size = 0x7f0701f1;

        public static int m3_comp_progress_indicator_linear_track_active_indicator_space = 0x7f0701f2;

        public static int m3_comp_progress_indicator_linear_track_thickness = 0x7f0701f3;

        public static int m3_comp_radio_button_disabled_selected_icon_opacity = 0x7f0701f4;

        public static int m3_comp_radio_button_disabled_unselected_icon_opacity = 0x7f0701f5;

        public static int m3_comp_radio_button_selected_focus_state_layer_opacity = 0x7f0701f6;

        public static int m3_comp_radio_button_selected_hover_state_layer_opacity = 0x7f0701f7;

        public static int m3_comp_radio_button_selected_pressed_state_layer_opacity = 0x7f0701f8;

        public static int m3_comp_radio_button_unselected_focus_state_layer_opacity = 0x7f0701f9;

        public static int m3_comp_radio_button_unselected_hover_state_layer_opacity = 0x7f0701fa;

        public static int m3_comp_radio_button_unselected_pressed_state_layer_opacity = 0x7f0701fb;

        public static int m3_comp_scrim_container_opacity = 0x7f0701fc;

        public static int m3_comp_search_bar_avatar_size = 0x7f0701fd;

        public static int m3_comp_search_bar_container_elevation = 0x7f0701fe;

        public static int m3_comp_search_bar_container_height = 0x7f0701ff;

        public static int m3_comp_search_bar_hover_state_layer_opacity = 0x7f070200;

        public static int m3_comp_search_bar_pressed_state_layer_opacity = 0x7f070201;

        public static int m3_comp_search_view_container_elevation = 0x7f070202;

        public static int m3_comp_search_view_docked_header_container_height = 0x7f070203;

        public static int m3_comp_search_view_full_screen_header_container_height = 0x7f070204;

        public static int m3_comp_secondary_navigation_tab_active_indicator_height = 0x7f070205;

        public static int m3_comp_secondary_navigation_tab_focus_state_layer_opacity = 0x7f070206;

        public static int m3_comp_secondary_navigation_tab_hover_state_layer_opacity = 0x7f070207;

        public static int m3_comp_secondary_navigation_tab_pressed_state_layer_opacity = 0x7f070208;

        public static int m3_comp_sheet_bottom_docked_drag_handle_height = 0x7f070209;

        public static int m3_comp_sheet_bottom_docked_drag_handle_width = 0x7f07020a;

        public static int m3_comp_sheet_bottom_docked_modal_container_elevation = 0x7f07020b;

        public static int m3_comp_sheet_bottom_docked_standard_container_elevation = 0x7f07020c;

        public static int m3_comp_sheet_side_docked_container_width = 0x7f07020d;

        public static int m3_comp_sheet_side_docked_modal_container_elevation = 0x7f07020e;

        public static int m3_comp_sheet_side_docked_standard_container_elevation = 0x7f07020f;

        public static int m3_comp_slider_active_handle_height = 0x7f070210;

        public static int m3_comp_slider_active_handle_leading_space = 0x7f070211;

        public static int m3_comp_slider_active_handle_width = 0x7f070212;

        public static int m3_comp_slider_active_stop_indicator_container_opacity = 0x7f070213;

        public static int m3_comp_slider_disabled_active_track_opacity = 0x7f070214;

        public static int m3_comp_slider_disabled_handle_opacity = 0x7f070215;

        public static int m3_comp_slider_disabled_inactive_track_opacity = 0x7f070216;

        public static int m3_comp_slider_inactive_stop_indicator_container_opacity = 0x7f070217;

        public static int m3_comp_slider_inactive_track_height = 0x7f070218;

        public static int m3_comp_slider_large_active_handle_height = 0x7f070219;

        public static int m3_comp_slider_large_active_track_height = 0x7f07021a;

        public static int m3_comp_slider_large_active_track_shape_leading = 0x7f07021b;

        public static int m3_comp_slider_large_icon_size = 0x7f07021c;

        public static int m3_comp_slider_medium_active_handle_height = 0x7f07021d;

        public static int m3_comp_slider_medium_active_track_height = 0x7f07021e;

        public static int m3_comp_slider_medium_active_track_shape_leading = 0x7f07021f;

        public static int m3_comp_slider_medium_icon_size = 0x7f070220;

        public static int m3_comp_slider_small_active_handle_height = 0x7f070221;

        public static int m3_comp_slider_small_active_track_height = 0x7f070222;

        public static int m3_comp_slider_small_active_track_shape_leading = 0x7f070223;

        public static int m3_comp_slider_stop_indicator_size = 0x7f070224;

        public static int m3_comp_slider_value_indicator_active_bottom_space = 0x7f070225;

        public static int m3_comp_slider_xlarge_active_handle_height = 0x7f070226;

        public static int m3_comp_slider_xlarge_active_track_height = 0x7f070227;

        public static int m3_comp_slider_xlarge_active_track_shape_leading = 0x7f070228;

        public static int m3_comp_slider_xlarge_icon_size = 0x7f070229;

        public static int m3_comp_slider_xsmall_active_handle_height = 0x7f07022a;

        public static int m3_comp_slider_xsmall_active_track_height = 0x7f07022b;

        public static int m3_comp_slider_xsmall_active_track_shape_leading = 0x7f07022c;

        public static int m3_comp_snackbar_container_elevation = 0x7f07022d;

        /**
         * The split button block has five sizes of five fields each, 25 fields in all, holding
         * 0x7f07022e through 0x7f070246. The leading and trailing button fields of one size sit
         * next to each other.
         */
        public static int m3_comp_split_button_large_leading_button_leading_space = 0x7f07022e;

        public static int m3_comp_split_button_large_leading_button_trailing_space = 0x7f07022f;

        public static int m3_comp_split_button_large_trailing_button_icon_size = 0x7f070230;

        public static int m3_comp_split_button_large_trailing_button_leading_space = 0x7f070231;

        public static int m3_comp_split_button_large_trailing_button_trailing_space = 0x7f070232;

        public static int m3_comp_split_button_medium_leading_button_leading_space = 0x7f070233;

        public static int m3_comp_split_button_medium_leading_button_trailing_space = 0x7f070234;

        public static int m3_comp_split_button_medium_trailing_button_icon_size = 0x7f070235;

        public static int m3_comp_split_button_medium_trailing_button_leading_space = 0x7f070236;

        public static int m3_comp_split_button_medium_trailing_button_trailing_space = 0x7f070237;

        public static int m3_comp_split_button_small_leading_button_leading_space = 0x7f070238;

        public static int m3_comp_split_button_small_leading_button_trailing_space = 0x7f070239;

        public static int m3_comp_split_button_small_trailing_button_icon_size = 0x7f07023a;

        public static int m3_comp_split_button_small_trailing_button_leading_space = 0x7f07023b;

        public static int m3_comp_split_button_small_trailing_button_trailing_space = 0x7f07023c;

        public static int m3_comp_split_button_xlarge_leading_button_leading_space = 0x7f07023d;

        public static int m3_comp_split_button_xlarge_leading_button_trailing_space = 0x7f07023e;

        public static int m3_comp_split_button_xlarge_trailing_button_icon_size = 0x7f07023f;

        public static int m3_comp_split_button_xlarge_trailing_button_leading_space = 0x7f070240;

        public static int m3_comp_split_button_xlarge_trailing_button_trailing_space = 0x7f070241;

        public static int m3_comp_split_button_xsmall_leading_button_leading_space = 0x7f070242;

        public static int m3_comp_split_button_xsmall_leading_button_trailing_space = 0x7f070243;

        public static int m3_comp_split_button_xsmall_trailing_button_icon_size = 0x7f070244;

        public static int m3_comp_split_button_xsmall_trailing_button_leading_space = 0x7f070245;

        public static int m3_comp_split_button_xsmall_trailing_button_trailing_space = 0x7f070246;

        public static int m3_comp_suggestion_chip_container_height = 0x7f070247;

        public static int m3_comp_suggestion_chip_elevated_container_elevation = 0x7f070248;

        public static int m3_comp_suggestion_chip_flat_container_elevation = 0x7f070249;

        public static int m3_comp_suggestion_chip_flat_outline_width = 0x7f07024a;

        public static int m3_comp_suggestion_chip_with_leading_icon_leading_icon_size = 0x7f07024b;

        public static int m3_comp_switch_disabled_selected_handle_opacity = 0x7f07024c;

        public static int m3_comp_switch_disabled_selected_icon_opacity = 0x7f07024d;

        public static int m3_comp_switch_disabled_track_opacity = 0x7f07024e;

        public static int m3_comp_switch_disabled_unselected_handle_opacity = 0x7f07024f;

        public static int m3_comp_switch_disabled_unselected_icon_opacity = 0x7f070250;

        public static int m3_comp_switch_selected_focus_state_layer_opacity = 0x7f070251;

        public static int m3_comp_switch_selected_hover_state_layer_opacity = 0x7f070252;

        public static int m3_comp_switch_selected_pressed_state_layer_opacity = 0x7f070253;

        public static int m3_comp_switch_track_height = 0x7f070254;

        public static int m3_comp_switch_track_width = 0x7f070255;

        public static int m3_comp_switch_unselected_focus_state_layer_opacity = 0x7f070256;

        public static int m3_comp_switch_unselected_hover_state_layer_opacity = 0x7f070257;

        public static int m3_comp_switch_unselected_pressed_state_layer_opacity = 0x7f070258;

        public static int m3_comp_time_input_time_input_field_focus_outline_width = 0x7f070259;

        public static int m3_comp_time_picker_container_elevation = 0x7f07025a;

        public static int m3_comp_time_picker_period_selector_focus_state_layer_opacity = 0x7f07025b;

        public static int m3_comp_time_picker_period_selector_hover_state_layer_opacity = 0x7f07025c;

        public static int m3_comp_time_picker_period_selector_outline_width = 0x7f07025d;

        public static int m3_comp_time_picker_period_selector_pressed_state_layer_opacity = 0x7f07025e;

        public static int m3_comp_time_picker_time_selector_focus_state_layer_opacity = 0x7f07025f;

        public static int m3_comp_time_picker_time_selector_hover_state_layer_opacity = 0x7f070260;

        public static int m3_comp_time_picker_time_selector_pressed_state_layer_opacity = 0x7f070261;

        public static int m3_comp_toolbar_docked_container_height = 0x7f070262;

        public static int m3_comp_toolbar_docked_container_leading_space = 0x7f070263;

        public static int m3_comp_toolbar_docked_container_trailing_space = 0x7f070264;

        public static int m3_comp_toolbar_floating_container_elevation = 0x7f070265;

        public static int m3_comp_toolbar_floating_container_leading_space = 0x7f070266;

        public static int m3_comp_toolbar_floating_container_trailing_space = 0x7f070267;

        public static int m3_comp_toolbar_floating_horizontal_container_height = 0x7f070268;

        public static int m3_comp_toolbar_floating_vertical_container_width = 0x7f070269;

        public static int m3_comp_toolbar_standard_disabled_icon_opacity = 0x7f07026a;

        public static int m3_comp_toolbar_standard_disabled_label_text_opacity = 0x7f07026b;

        public static int m3_comp_toolbar_vibrant_disabled_icon_opacity = 0x7f07026c;

        public static int m3_comp_toolbar_vibrant_disabled_label_text_opacity = 0x7f07026d;

        /**
         * After the m3_comp_ block the prefix returns to plain m3_, continuing at 0x7f07026e with
         * no gap from 0x7f07026d.
         */
        public static int m3_datepicker_elevation = 0x7f07026e;

        public static int m3_divider_heavy_thickness = 0x7f07026f;

        public static int m3_extended_fab_bottom_padding = 0x7f070270;

        public static int m3_extended_fab_disabled_elevation = 0x7f070271;

        public static int m3_extended_fab_disabled_translation_z = 0x7f070272;

        public static int m3_extended_fab_end_padding = 0x7f070273;

        public static int m3_extended_fab_icon_padding = 0x7f070274;

        public static int m3_extended_fab_min_height = 0x7f070275;

        public static int m3_extended_fab_start_padding = 0x7f070276;

        public static int m3_extended_fab_top_padding = 0x7f070277;

        public static int m3_extended_fab_translation_z_base = 0x7f070278;

        public static int m3_extended_fab_translation_z_focused = 0x7f070279;

        public static int m3_extended_fab_translation_z_hovered = 0x7f07027a;

        public static int m3_extended_fab_translation_z_pressed = 0x7f07027b;

        /**
         * m3_fab_border_width (0x7f07027c) and design_fab_border_width (0x7f070080) hold different
         * ids. Code that reads one in place of the other passes on a different id, with nothing
         * here to catch it.
         */
        public static int m3_fab_border_width = 0x7f07027c;

        public static int m3_fab_corner_size = 0x7f07027d;

        public static int m3_fab_disabled_elevation = 0x7f07027e;

        public static int m3_fab_disabled_translation_z = 0x7f07027f;

        public static int m3_fab_translation_z_base = 0x7f070280;

        public static int m3_fab_translation_z_focused = 0x7f070281;

        public static int m3_fab_translation_z_hovered = 0x7f070282;

        public static int m3_fab_translation_z_pressed = 0x7f070283;

        public static int m3_floatingtoolbar_min_height = 0x7f070284;

        public static int m3_floatingtoolbar_min_width = 0x7f070285;

        public static int m3_large_fab_max_image_size = 0x7f070286;

        public static int m3_large_fab_size = 0x7f070287;

        public static int m3_large_text_vertical_offset_adjustment = 0x7f070288;

        public static int m3_loading_indicator_container_size = 0x7f070289;

        public static int m3_loading_indicator_shape_size = 0x7f07028a;

        public static int m3_menu_elevation = 0x7f07028b;

        public static int m3_multiline_hint_filled_text_extra_space = 0x7f07028c;

        public static int m3_nav_badge_with_text_vertical_offset = 0x7f07028d;

        public static int m3_navigation_content_horizontal_margin = 0x7f07028e;

        public static int m3_navigation_divider_bottom_margin = 0x7f07028f;

        public static int m3_navigation_divider_top_margin = 0x7f070290;

        public static int m3_navigation_drawer_layout_corner_size = 0x7f070291;

        public static int m3_navigation_item_active_indicator_label_padding = 0x7f070292;

        public static int m3_navigation_item_expanded_active_indicator_height_default = 0x7f070293;

        public static int m3_navigation_item_horizontal_padding = 0x7f070294;

        public static int m3_navigation_item_icon_padding = 0x7f070295;

        public static int m3_navigation_item_leading_trailing_space = 0x7f070296;

        public static int m3_navigation_item_shape_inset_bottom = 0x7f070297;

        public static int m3_navigation_item_shape_inset_end = 0x7f070298;

        public static int m3_navigation_item_shape_inset_start = 0x7f070299;

        public static int m3_navigation_item_shape_inset_top = 0x7f07029a;

        public static int m3_navigation_item_vertical_padding = 0x7f07029b;

        public static int m3_navigation_menu_divider_horizontal_padding = 0x7f07029c;

        public static int m3_navigation_menu_headline_horizontal_padding = 0x7f07029d;

        public static int m3_navigation_rail_default_width = 0x7f07029e;

        public static int m3_navigation_rail_elevation = 0x7f07029f;

        public static int m3_navigation_rail_expanded_active_indicator_height = 0x7f0702a0;

        public static int m3_navigation_rail_expanded_item_spacing = 0x7f0702a1;

        public static int m3_navigation_rail_expanded_leading_trailing_space = 0x7f0702a2;

        public static int m3_navigation_rail_icon_label_horizontal_padding = 0x7f0702a3;

        public static int m3_navigation_rail_icon_label_padding = 0x7f0702a4;

        public static int m3_navigation_rail_icon_size = 0x7f0702a5;

        public static int m3_navigation_rail_item_active_indicator_height = 0x7f0702a6;

        public static int m3_navigation_rail_item_active_indicator_margin_horizontal = 0x7f0702a7;

        public static int m3_navigation_rail_item_active_indicator_width = 0x7f0702a8;

        public static int m3_navigation_rail_item_min_height = 0x7f0702a9;

        public static int m3_navigation_rail_item_padding_bottom = 0x7f0702aa;

        public static int m3_navigation_rail_item_padding_bottom_with_large_font = 0x7f0702ab;

        public static int m3_navigation_rail_item_padding_top = 0x7f0702ac;

        public static int m3_navigation_rail_item_padding_top_with_large_font = 0x7f0702ad;

        public static int m3_navigation_rail_label_padding_horizontal = 0x7f0702ae;

        public static int m3_navigation_rail_max_expanded_width = 0x7f0702af;

        public static int m3_navigation_rail_min_expanded_width = 0x7f0702b0;

        public static int m3_navigation_subheader_horizontal_padding = 0x7f0702b1;

        public static int m3_navigation_subheader_top_margin = 0x7f0702b2;

        public static int m3_navigation_subheader_vertical_padding = 0x7f0702b3;

        /**
         * The five ripple alpha fields hold 0x7f0702b4 through 0x7f0702b8. The eight
         * mtrl_high_ripple_ and mtrl_low_ripple_ fields further down hold the separate range
         * 0x7f0703ba through 0x7f0703c1.
         */
        public static int m3_ripple_default_alpha = 0x7f0702b4;

        public static int m3_ripple_focused_alpha = 0x7f0702b5;

        public static int m3_ripple_hovered_alpha = 0x7f0702b6;

        public static int m3_ripple_pressed_alpha = 0x7f0702b7;

        public static int m3_ripple_selectable_pressed_alpha = 0x7f0702b8;

        public static int m3_searchbar_elevation = 0x7f0702b9;

        public static int m3_searchbar_height = 0x7f0702ba;

        public static int m3_searchbar_margin_horizontal = 0x7f0702bb;

        public static int m3_searchbar_margin_vertical = 0x7f0702bc;

        public static int m3_searchbar_outlined_stroke_width = 0x7f0702bd;

        public static int m3_searchbar_padding_start = 0x7f0702be;

        public static int m3_searchbar_text_margin_start_no_navigation_icon = 0x7f0702bf;

        public static int m3_searchbar_text_size = 0x7f0702c0;

        public static int m3_searchview_divider_size = 0x7f0702c1;

        public static int m3_searchview_elevation = 0x7f0702c2;

        public static int m3_searchview_height = 0x7f0702c3;

        public static int m3_side_sheet_margin_detached = 0x7f0702c4;

        public static int m3_side_sheet_modal_elevation = 0x7f0702c5;

        public static int m3_side_sheet_standard_elevation = 0x7f0702c6;

        public static int m3_side_sheet_width = 0x7f0702c7;

        public static int m3_simple_item_color_hovered_alpha = 0x7f0702c8;

        public static int m3_simple_item_color_selected_alpha = 0x7f0702c9;

        public static int m3_slider_thumb_elevation = 0x7f0702ca;

        public static int m3_slider_track_icon_padding = 0x7f0702cb;

        public static int m3_small_fab_max_image_size = 0x7f0702cc;

        public static int m3_small_fab_size = 0x7f0702cd;

        public static int m3_snackbar_action_text_color_alpha = 0x7f0702ce;

        public static int m3_snackbar_margin = 0x7f0702cf;

        /**
         * The six elevation level fields hold 0x7f0702d0 through 0x7f0702d5, so level n equals
         * level0 plus n. For example, level3 is 0x7f0702d0 + 3 = 0x7f0702d3. That relation comes
         * only from the literals, not from any rule in the class.
         */
        public static int m3_sys_elevation_level0 = 0x7f0702d0;

        public static int m3_sys_elevation_level1 = 0x7f0702d1;

        public static int m3_sys_elevation_level2 = 0x7f0702d2;

        public static int m3_sys_elevation_level3 = 0x7f0702d3;

        public static int m3_sys_elevation_level4 = 0x7f0702d4;

        public static int m3_sys_elevation_level5 = 0x7f0702d5;

        /**
         * The 36 easing control fields from here hold 0x7f0702d6 through 0x7f0702f9. Each group of
         * four for one easing name takes four consecutive ids in the order x1, x2, y1, y2. So
         * emphasized accelerate x1 is 0x7f0702d6 and its y2 is 0x7f0702d9.
         */
        public static int m3_sys_motion_easing_emphasized_accelerate_control_x1 = 0x7f0702d6;

        public static int m3_sys_motion_easing_emphasized_accelerate_control_x2 = 0x7f0702d7;

        public static int m3_sys_motion_easing_emphasized_accelerate_control_y1 = 0x7f0702d8;

        public static int m3_sys_motion_easing_emphasized_accelerate_control_y2 = 0x7f0702d9;

        public static int m3_sys_motion_easing_emphasized_decelerate_control_x1 = 0x7f0702da;

        public static int m3_sys_motion_easing_emphasized_decelerate_control_x2 = 0x7f0702db;

        public static int m3_sys_motion_easing_emphasized_decelerate_control_y1 = 0x7f0702dc;

        public static int m3_sys_motion_easing_emphasized_decelerate_control_y2 = 0x7f0702dd;

        public static int m3_sys_motion_easing_legacy_accelerate_control_x1 = 0x7f0702de;

        public static int m3_sys_motion_easing_legacy_accelerate_control_x2 = 0x7f0702df;

        public static int m3_sys_motion_easing_legacy_accelerate_control_y1 = 0x7f0702e0;

        public static int m3_sys_motion_easing_legacy_accelerate_control_y2 = 0x7f0702e1;

        public static int m3_sys_motion_easing_legacy_control_x1 = 0x7f0702e2;

        public static int m3_sys_motion_easing_legacy_control_x2 = 0x7f0702e3;

        public static int m3_sys_motion_easing_legacy_control_y1 = 0x7f0702e4;

        public static int m3_sys_motion_easing_legacy_control_y2 = 0x7f0702e5;

        public static int m3_sys_motion_easing_legacy_decelerate_control_x1 = 0x7f0702e6;

        public static int m3_sys_motion_easing_legacy_decelerate_control_x2 = 0x7f0702e7;

        public static int m3_sys_motion_easing_legacy_decelerate_control_y1 = 0x7f0702e8;

        public static int m3_sys_motion_easing_legacy_decelerate_control_y2 = 0x7f0702e9;

        public static int m3_sys_motion_easing_linear_control_x1 = 0x7f0702ea;

        public static int m3_sys_motion_easing_linear_control_x2 = 0x7f0702eb;

        public static int m3_sys_motion_easing_linear_control_y1 = 0x7f0702ec;

        public static int m3_sys_motion_easing_linear_control_y2 = 0x7f0702ed;

        public static int m3_sys_motion_easing_standard_accelerate_control_x1 = 0x7f0702ee;

        public static int m3_sys_motion_easing_standard_accelerate_control_x2 = 0x7f0702ef;

        public static int m3_sys_motion_easing_standard_accelerate_control_y1 = 0x7f0702f0;

        public static int m3_sys_motion_easing_standard_accelerate_control_y2 = 0x7f0702f1;

        public static int m3_sys_motion_easing_standard_control_x1 = 0x7f0702f2;

        public static int m3_sys_motion_easing_standard_control_x2 = 0x7f0702f3;

        public static int m3_sys_motion_easing_standard_control_y1 = 0x7f0702f4;

        public static int m3_sys_motion_easing_standard_control_y2 = 0x7f0702f5;

        public static int m3_sys_motion_easing_standard_decelerate_control_x1 = 0x7f0702f6;

        public static int m3_sys_motion_easing_standard_decelerate_control_x2 = 0x7f0702f7;

        public static int m3_sys_motion_easing_standard_decelerate_control_y1 = 0x7f0702f8;

        public static int m3_sys_motion_easing_standard_decelerate_control_y2 = 0x7f0702f9;

        /**
         * The twelve spring fields hold 0x7f0702fa through 0x7f070305. Within each of default,
         * fast and slow, the effects damping and stiffness come before the spatial damping and
         * stiffness, following the spelling of the names.
         */
        public static int m3_sys_motion_standard_spring_default_effects_damping = 0x7f0702fa;

        public static int m3_sys_motion_standard_spring_default_effects_stiffness = 0x7f0702fb;

        public static int m3_sys_motion_standard_spring_default_spatial_damping = 0x7f0702fc;

        public static int m3_sys_motion_standard_spring_default_spatial_stiffness = 0x7f0702fd;

        public static int m3_sys_motion_standard_spring_fast_effects_damping = 0x7f0702fe;

        public static int m3_sys_motion_standard_spring_fast_effects_stiffness = 0x7f0702ff;

        public static int m3_sys_motion_standard_spring_fast_spatial_damping = 0x7f070300;

        public static int m3_sys_motion_standard_spring_fast_spatial_stiffness = 0x7f070301;

        public static int m3_sys_motion_standard_spring_slow_effects_damping = 0x7f070302;

        public static int m3_sys_motion_standard_spring_slow_effects_stiffness = 0x7f070303;

        public static int m3_sys_motion_standard_spring_slow_spatial_damping = 0x7f070304;

        public static int m3_sys_motion_standard_spring_slow_spatial_stiffness = 0x7f070305;

        /**
         * The nine corner value fields hold 0x7f070306 through 0x7f07030e in name-spelling order.
         * So extra_extra_large comes first and none sits between medium and small; the ids carry
         * no order of size.
         */
        public static int m3_sys_shape_corner_value_extra_extra_large = 0x7f070306;

        public static int m3_sys_shape_corner_value_extra_large = 0x7f070307;

        public static int m3_sys_shape_corner_value_extra_large_increased = 0x7f070308;

        public static int m3_sys_shape_corner_value_extra_small = 0x7f070309;

        public static int m3_sys_shape_corner_value_large = 0x7f07030a;

        public static int m3_sys_shape_corner_value_large_increased = 0x7f07030b;

        public static int m3_sys_shape_corner_value_medium = 0x7f07030c;

        public static int m3_sys_shape_corner_value_none = 0x7f07030d;

        public static int m3_sys_shape_corner_value_small = 0x7f07030e;

        /**
         * The four state layer opacity fields end the m3_sys_ block at 0x7f070312. The whole
         * m3_sys_ block, from elevation level0 onward, is 67 fields holding 0x7f0702d0 through
         * 0x7f070312.
         */
        public static int m3_sys_state_dragged_state_layer_opacity = 0x7f07030f;

        public static int m3_sys_state_focus_state_layer_opacity = 0x7f070310;

        public static int m3_sys_state_hover_state_layer_opacity = 0x7f070311;

        public static int m3_sys_state_pressed_state_layer_opacity = 0x7f070312;

        public static int m3_timepicker_display_stroke_width = 0x7f070313;

        public static int m3_timepicker_window_elevation = 0x7f070314;

        public static int m3_toolbar_text_size_title = 0x7f070315;

        /**
         * The material_ fields start at 0x7f070316, one past the last m3_ value, and run without a
         * gap to 0x7f07033b. That is 38 fields.
         */
        public static int material_bottom_sheet_max_width = 0x7f070316;

        public static int material_clock_display_height = 0x7f070317;

        public static int material_clock_display_padding = 0x7f070318;

        public static int material_clock_display_width = 0x7f070319;

        public static int material_clock_face_margin_bottom = 0x7f07031a;

        public static int material_clock_face_margin_top = 0x7f07031b;

        public static int material_clock_hand_center_dot_radius = 0x7f07031c;

        public static int material_clock_hand_padding = 0x7f07031d;

        public static int material_clock_hand_stroke_width = 0x7f07031e;

        public static int material_clock_number_text_size = 0x7f07031f;

        public static int material_clock_period_toggle_height = 0x7f070320;

        public static int material_clock_period_toggle_horizontal_gap = 0x7f070321;

        public static int material_clock_period_toggle_vertical_gap = 0x7f070322;

        public static int material_clock_period_toggle_width = 0x7f070323;

        public static int material_clock_size = 0x7f070324;

        public static int material_cursor_inset = 0x7f070325;

        public static int material_cursor_width = 0x7f070326;

        public static int material_divider_thickness = 0x7f070327;

        /**
         * The four emphasis fields hold 0x7f070328 through 0x7f07032b. Despite names that describe
         * levels of emphasis, each is an id like the rest, and the class holds no fractional
         * values.
         */
        public static int material_emphasis_disabled = 0x7f070328;

        public static int material_emphasis_disabled_background = 0x7f070329;

        public static int material_emphasis_high_type = 0x7f07032a;

        public static int material_emphasis_medium = 0x7f07032b;

        /**
         * The filled edittext font fields pair padding_bottom and padding_top for two font scale
         * names, 1_3 and 2_0. These are four separate ids, 0x7f07032c through 0x7f07032f, with
         * bottom listed before top.
         */
        public static int material_filled_edittext_font_1_3_padding_bottom = 0x7f07032c;

        public static int material_filled_edittext_font_1_3_padding_top = 0x7f07032d;

        public static int material_filled_edittext_font_2_0_padding_bottom = 0x7f07032e;

        public static int material_filled_edittext_font_2_0_padding_top = 0x7f07032f;

        public static int material_font_1_3_box_collapsed_padding_top = 0x7f070330;

        public static int material_font_2_0_box_collapsed_padding_top = 0x7f070331;

        public static int material_helper_text_default_padding_top = 0x7f070332;

        public static int material_helper_text_font_1_3_padding_horizontal = 0x7f070333;

        public static int material_helper_text_font_1_3_padding_top = 0x7f070334;

        public static int material_input_text_to_prefix_suffix_padding = 0x7f070335;

        /**
         * The text input width fields hold default 0x7f070336, max 0x7f070337, min 0x7f070338 and
         * min_width_with_label 0x7f070339. Any ordering among the widths they name is not set
         * here.
         */
        public static int material_textinput_default_width = 0x7f070336;

        public static int material_textinput_max_width = 0x7f070337;

        public static int material_textinput_min_width = 0x7f070338;

        public static int material_textinput_min_width_with_label = 0x7f070339;

        public static int material_time_picker_minimum_screen_height = 0x7f07033a;

        public static int material_time_picker_minimum_screen_width = 0x7f07033b;

        /**
         * The value jumps from 0x7f07033b to 0x7f070347, so the eleven values 0x7f07033c through
         * 0x7f070346 are held by no field here. From this field to the last one, 197 fields hold
         * the consecutive values 0x7f070347 through 0x7f07040b.
         */
        public static int mtrl_alert_dialog_background_inset_bottom = 0x7f070347;

        public static int mtrl_alert_dialog_background_inset_end = 0x7f070348;

        public static int mtrl_alert_dialog_background_inset_start = 0x7f070349;

        public static int mtrl_alert_dialog_background_inset_top = 0x7f07034a;

        public static int mtrl_alert_dialog_picker_background_inset = 0x7f07034b;

        public static int mtrl_badge_horizontal_edge_offset = 0x7f07034c;

        public static int mtrl_badge_long_text_horizontal_padding = 0x7f07034d;

        public static int mtrl_badge_size = 0x7f07034e;

        public static int mtrl_badge_text_horizontal_edge_offset = 0x7f07034f;

        public static int mtrl_badge_text_size = 0x7f070350;

        public static int mtrl_badge_toolbar_action_menu_item_horizontal_offset = 0x7f070351;

        public static int mtrl_badge_toolbar_action_menu_item_vertical_offset = 0x7f070352;

        public static int mtrl_badge_with_text_size = 0x7f070353;

        /**
         * This name mixes camelCase into an otherwise lower-case, underscore-separated list. Java
         * names are case-sensitive, so references must spell fabOffsetEndMode exactly. It also
         * sorts before mtrl_bottomappbar_fab_bottom_margin, because 'O' precedes '_' in character
         * order.
         */
        public static int mtrl_bottomappbar_fabOffsetEndMode = 0x7f070354;

        public static int mtrl_bottomappbar_fab_bottom_margin = 0x7f070355;

        public static int mtrl_bottomappbar_fab_cradle_margin = 0x7f070356;

        public static int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070357;

        public static int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070358;

        public static int mtrl_bottomappbar_height = 0x7f070359;

        /**
         * The mtrl_btn_ fields from here to mtrl_btn_z hold 0x7f07035a through 0x7f070371.
         * mtrl_btn_elevation (0x7f07035e) and m3_btn_elevation (0x7f0700e6) are distinct ids
         * despite the matching suffix.
         */
        public static int mtrl_btn_corner_radius = 0x7f07035a;

        public static int mtrl_btn_dialog_btn_min_width = 0x7f07035b;

        public static int mtrl_btn_disabled_elevation = 0x7f07035c;

        public static int mtrl_btn_disabled_z = 0x7f07035d;

        public static int mtrl_btn_elevation = 0x7f07035e;

        public static int mtrl_btn_focused_z = 0x7f07035f;

        public static int mtrl_btn_hovered_z = 0x7f070360;

        public static int mtrl_btn_icon_btn_padding_left = 0x7f070361;

        public static int mtrl_btn_icon_padding = 0x7f070362;

        public static int mtrl_btn_inset = 0x7f070363;

        public static int mtrl_btn_letter_spacing = 0x7f070364;

        public static int mtrl_btn_max_width = 0x7f070365;

        public static int mtrl_btn_padding_bottom = 0x7f070366;

        public static int mtrl_btn_padding_left = 0x7f070367;

        public static int mtrl_btn_padding_right = 0x7f070368;

        public static int mtrl_btn_padding_top = 0x7f070369;

        public static int mtrl_btn_pressed_z = 0x7f07036a;

        public static int mtrl_btn_snackbar_margin_horizontal = 0x7f07036b;

        public static int mtrl_btn_stroke_size = 0x7f07036c;

        public static int mtrl_btn_text_btn_icon_padding = 0x7f07036d;

        public static int mtrl_btn_text_btn_padding_left = 0x7f07036e;

        public static int mtrl_btn_text_btn_padding_right = 0x7f07036f;

        public static int mtrl_btn_text_size = 0x7f070370;

        public static int mtrl_btn_z = 0x7f070371;

        /**
         * The calendar fields from here to mtrl_calendar_year_width are 41 fields holding
         * 0x7f070372 through 0x7f07039a. Names ending in _fullscreen sit right after the name
         * without that suffix, for example header_height 0x7f070382 and header_height_fullscreen
         * 0x7f070383.
         */
        public static int mtrl_calendar_action_confirm_button_min_width = 0x7f070372;

        public static int mtrl_calendar_action_height = 0x7f070373;

        public static int mtrl_calendar_action_padding = 0x7f070374;

        public static int mtrl_calendar_bottom_padding = 0x7f070375;

        public static int mtrl_calendar_content_padding = 0x7f070376;

        public static int mtrl_calendar_day_corner = 0x7f070377;

        public static int mtrl_calendar_day_height = 0x7f070378;

        public static int mtrl_calendar_day_horizontal_padding = 0x7f070379;

        public static int mtrl_calendar_day_today_stroke = 0x7f07037a;

        public static int mtrl_calendar_day_vertical_padding = 0x7f07037b;

        public static int mtrl_calendar_day_width = 0x7f07037c;

        public static int mtrl_calendar_days_of_week_height = 0x7f07037d;

        public static int mtrl_calendar_dialog_background_inset = 0x7f07037e;

        public static int mtrl_calendar_header_content_padding = 0x7f07037f;

        public static int mtrl_calendar_header_content_padding_fullscreen = 0x7f070380;

        public static int mtrl_calendar_header_divider_thickness = 0x7f070381;

        public static int mtrl_calendar_header_height = 0x7f070382;

        public static int mtrl_calendar_header_height_fullscreen = 0x7f070383;

        public static int mtrl_calendar_header_selection_line_height = 0x7f070384;

        public static int mtrl_calendar_header_text_padding = 0x7f070385;

        public static int mtrl_calendar_header_toggle_margin_bottom = 0x7f070386;

        public static int mtrl_calendar_header_toggle_margin_top = 0x7f070387;

        public static int mtrl_calendar_landscape_header_width = 0x7f070388;

        public static int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f070389;

        public static int mtrl_calendar_month_horizontal_padding = 0x7f07038a;

        public static int mtrl_calendar_month_vertical_padding = 0x7f07038b;

        public static int mtrl_calendar_navigation_bottom_padding = 0x7f07038c;

        public static int mtrl_calendar_navigation_height = 0x7f07038d;

        public static int mtrl_calendar_navigation_top_padding = 0x7f07038e;

        public static int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f07038f;

        public static int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f070390;

        public static int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f070391;

        public static int mtrl_calendar_selection_text_baseline_to_top = 0x7f070392;

        public static int mtrl_calendar_text_input_padding_top = 0x7f070393;

        public static int mtrl_calendar_title_baseline_to_top = 0x7f070394;

        public static int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f070395;

        public static int mtrl_calendar_year_corner = 0x7f070396;

        public static int mtrl_calendar_year_height = 0x7f070397;

        public static int mtrl_calendar_year_horizontal_padding = 0x7f070398;

        public static int mtrl_calendar_year_vertical_padding = 0x7f070399;

        public static int mtrl_calendar_year_width = 0x7f07039a;

        public static int mtrl_card_checked_icon_margin = 0x7f07039b;

        public static int mtrl_card_checked_icon_size = 0x7f07039c;

        public static int mtrl_card_corner_radius = 0x7f07039d;

        public static int mtrl_card_dragged_z = 0x7f07039e;

        public static int mtrl_card_elevation = 0x7f07039f;

        public static int mtrl_card_spacing = 0x7f0703a0;

        public static int mtrl_chip_pressed_translation_z = 0x7f0703a1;

        public static int mtrl_chip_text_size = 0x7f0703a2;

        public static int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f0703a3;

        public static int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f0703a4;

        public static int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f0703a5;

        /**
         * The mtrl extended FAB fields hold 0x7f0703a6 through 0x7f0703b5. end_padding
         * (0x7f0703aa) and end_padding_icon (0x7f0703ab) are separate ids, and so are
         * start_padding and start_padding_icon.
         */
        public static int mtrl_extended_fab_bottom_padding = 0x7f0703a6;

        public static int mtrl_extended_fab_disabled_elevation = 0x7f0703a7;

        public static int mtrl_extended_fab_disabled_translation_z = 0x7f0703a8;

        public static int mtrl_extended_fab_elevation = 0x7f0703a9;

        public static int mtrl_extended_fab_end_padding = 0x7f0703aa;

        public static int mtrl_extended_fab_end_padding_icon = 0x7f0703ab;

        public static int mtrl_extended_fab_icon_size = 0x7f0703ac;

        public static int mtrl_extended_fab_icon_text_spacing = 0x7f0703ad;

        public static int mtrl_extended_fab_min_height = 0x7f0703ae;

        public static int mtrl_extended_fab_min_width = 0x7f0703af;

        public static int mtrl_extended_fab_start_padding = 0x7f0703b0;

        public static int mtrl_extended_fab_start_padding_icon = 0x7f0703b1;

        public static int mtrl_extended_fab_top_padding = 0x7f0703b2;

        public static int mtrl_extended_fab_translation_z_base = 0x7f0703b3;

        public static int mtrl_extended_fab_translation_z_hovered_focused = 0x7f0703b4;

        public static int mtrl_extended_fab_translation_z_pressed = 0x7f0703b5;

        public static int mtrl_fab_elevation = 0x7f0703b6;

        public static int mtrl_fab_min_touch_target = 0x7f0703b7;

        public static int mtrl_fab_translation_z_hovered_focused = 0x7f0703b8;

        public static int mtrl_fab_translation_z_pressed = 0x7f0703b9;

        public static int mtrl_high_ripple_default_alpha = 0x7f0703ba;

        public static int mtrl_high_ripple_focused_alpha = 0x7f0703bb;

        public static int mtrl_high_ripple_hovered_alpha = 0x7f0703bc;

        public static int mtrl_high_ripple_pressed_alpha = 0x7f0703bd;

        public static int mtrl_low_ripple_default_alpha = 0x7f0703be;

        public static int mtrl_low_ripple_focused_alpha = 0x7f0703bf;

        public static int mtrl_low_ripple_hovered_alpha = 0x7f0703c0;

        public static int mtrl_low_ripple_pressed_alpha = 0x7f0703c1;

        public static int mtrl_min_touch_target_size = 0x7f0703c2;

        public static int mtrl_navigation_bar_item_default_icon_size = 0x7f0703c3;

        public static int mtrl_navigation_bar_item_default_margin = 0x7f0703c4;

        public static int mtrl_navigation_elevation = 0x7f0703c5;

        public static int mtrl_navigation_item_horizontal_padding = 0x7f0703c6;

        public static int mtrl_navigation_item_icon_padding = 0x7f0703c7;

        public static int mtrl_navigation_item_icon_size = 0x7f0703c8;

        public static int mtrl_navigation_item_shape_horizontal_margin = 0x7f0703c9;

        public static int mtrl_navigation_item_shape_vertical_margin = 0x7f0703ca;

        public static int mtrl_navigation_rail_active_text_size = 0x7f0703cb;

        public static int mtrl_navigation_rail_compact_width = 0x7f0703cc;

        public static int mtrl_navigation_rail_default_width = 0x7f0703cd;

        public static int mtrl_navigation_rail_elevation = 0x7f0703ce;

        public static int mtrl_navigation_rail_icon_margin = 0x7f0703cf;

        public static int mtrl_navigation_rail_icon_size = 0x7f0703d0;

        public static int mtrl_navigation_rail_margin = 0x7f0703d1;

        public static int mtrl_navigation_rail_text_bottom_margin = 0x7f0703d2;

        public static int mtrl_navigation_rail_text_size = 0x7f0703d3;

        /**
         * The circular progress fields group inset, radius, size and track thickness. The inset
         * and size groups each take four consecutive ids (0x7f0703d4 to 0x7f0703d7 and 0x7f0703d9
         * to 0x7f0703dc), with radius (0x7f0703d8) between them.
         */
        public static int mtrl_progress_circular_inset = 0x7f0703d4;

        public static int mtrl_progress_circular_inset_extra_small = 0x7f0703d5;

        public static int mtrl_progress_circular_inset_medium = 0x7f0703d6;

        public static int mtrl_progress_circular_inset_small = 0x7f0703d7;

        public static int mtrl_progress_circular_radius = 0x7f0703d8;

        public static int mtrl_progress_circular_size = 0x7f0703d9;

        public static int mtrl_progress_circular_size_extra_small = 0x7f0703da;

        public static int mtrl_progress_circular_size_medium = 0x7f0703db;

        public static int mtrl_progress_circular_size_small = 0x7f0703dc;

        public static int mtrl_progress_circular_track_thickness_extra_small = 0x7f0703dd;

        public static int mtrl_progress_circular_track_thickness_medium = 0x7f0703de;

        public static int mtrl_progress_circular_track_thickness_small = 0x7f0703df;

        public static int mtrl_progress_indicator_full_rounded_corner_radius = 0x7f0703e0;

        public static int mtrl_progress_track_thickness = 0x7f0703e1;

        public static int mtrl_shape_corner_size_large_component = 0x7f0703e2;

        public static int mtrl_shape_corner_size_medium_component = 0x7f0703e3;

        public static int mtrl_shape_corner_size_small_component = 0x7f0703e4;

        public static int mtrl_slider_halo_radius = 0x7f0703e5;

        public static int mtrl_slider_label_padding = 0x7f0703e6;

        public static int mtrl_slider_label_radius = 0x7f0703e7;

        public static int mtrl_slider_label_square_side = 0x7f0703e8;

        public static int mtrl_slider_thumb_elevation = 0x7f0703e9;

        public static int mtrl_slider_thumb_radius = 0x7f0703ea;

        public static int mtrl_slider_tick_min_spacing = 0x7f0703eb;

        public static int mtrl_slider_tick_radius = 0x7f0703ec;

        public static int mtrl_slider_track_height = 0x7f0703ed;

        public static int mtrl_slider_track_side_padding = 0x7f0703ee;

        public static int mtrl_slider_widget_height = 0x7f0703ef;

        /**
         * Three fields end in snackbar_action_text_color_alpha: design_ (0x7f070091), m3_
         * (0x7f0702ce) and this one (0x7f0703f0). Each holds its own id, so the prefix alone
         * decides which one a caller gets.
         */
        public static int mtrl_snackbar_action_text_color_alpha = 0x7f0703f0;

        public static int mtrl_snackbar_background_corner_radius = 0x7f0703f1;

        public static int mtrl_snackbar_background_overlay_color_alpha = 0x7f0703f2;

        public static int mtrl_snackbar_margin = 0x7f0703f3;

        public static int mtrl_snackbar_message_margin_horizontal = 0x7f0703f4;

        public static int mtrl_snackbar_padding_horizontal = 0x7f0703f5;

        public static int mtrl_switch_text_padding = 0x7f0703f6;

        public static int mtrl_switch_thumb_elevation = 0x7f0703f7;

        public static int mtrl_switch_thumb_icon_size = 0x7f0703f8;

        public static int mtrl_switch_thumb_size = 0x7f0703f9;

        public static int mtrl_switch_track_height = 0x7f0703fa;

        public static int mtrl_switch_track_width = 0x7f0703fb;

        /**
         * The text input box fields hold 0x7f0703fc through 0x7f070404. stroke_width_default and
         * stroke_width_focused are two ids one apart (0x7f0703ff and 0x7f070400) with no link
         * between them set here.
         */
        public static int mtrl_textinput_box_corner_radius_medium = 0x7f0703fc;

        public static int mtrl_textinput_box_corner_radius_small = 0x7f0703fd;

        public static int mtrl_textinput_box_label_cutout_padding = 0x7f0703fe;

        public static int mtrl_textinput_box_stroke_width_default = 0x7f0703ff;

        public static int mtrl_textinput_box_stroke_width_focused = 0x7f070400;

        public static int mtrl_textinput_counter_margin_start = 0x7f070401;

        public static int mtrl_textinput_end_icon_margin_start = 0x7f070402;

        public static int mtrl_textinput_outline_box_expanded_padding = 0x7f070403;

        public static int mtrl_textinput_start_icon_margin_end = 0x7f070404;

        public static int mtrl_toolbar_default_height = 0x7f070405;

        /**
         * The four tooltip fields from here use camelCase after the last underscore: arrowSize,
         * cornerSize, minHeight and minWidth. They must be referenced with that exact casing, and
         * they hold 0x7f070406 through 0x7f070409.
         */
        public static int mtrl_tooltip_arrowSize = 0x7f070406;

        public static int mtrl_tooltip_cornerSize = 0x7f070407;

        public static int mtrl_tooltip_minHeight = 0x7f070408;

        public static int mtrl_tooltip_minWidth = 0x7f070409;

        public static int mtrl_tooltip_padding = 0x7f07040a;

        /**
         * The last and highest value in the class, 0x7f07040b. Counting from 0x7f07005f, the
         * literals span 941 values, of which 901 are held by fields and 40 fall in the four gaps
         * of 5, 8, 16 and 11 values.
         */
        public static int mtrl_transition_shared_axis_slide_distance = 0x7f07040b;
}
