/*
 * Holds fixed tables of int ids grouped into arrays, plus int constants named styleableN_k whose
 * value is k, each naming a position inside the array styleableN. Nothing here computes anything.
 * Code pairs an array with one of its own position constants, so an array and its constants must
 * change together: inserting, removing or moving an id shifts every later position. Every
 * non-empty array lists its ids in ascending order. Many ids recur across arrays at different
 * positions, so a position constant picks the intended id only from the array that shares its
 * prefix. Most arrays have no position constants at all, and two arrays are empty.
 */
package app.resources;

/**
 * Attribute id sets for styled views, each followed by the indices of the
 * attributes that are read from it.
 */
public final class ResourceIds {

    /**
     * Twenty-nine ids and no position constants, so any code reading this set counts positions
     * itself; counting from zero, the last id, 2130970247, sits at position 28. An id inserted
     * before a position that such code relies on would silently move that read onto a different
     * id.
     */
    public static final int[] styleable1 = {2130968654, 2130968661, 2130968662, 2130968935, 2130968936, 2130968937,
            2130968938, 2130968939, 2130968940, 2130969031, 2130969100, 2130969101, 2130969162, 2130969338, 2130969346,
            2130969357, 2130969358, 2130969362, 2130969383, 2130969407, 2130969549, 2130969740, 2130969819, 2130969831,
            2130969832, 2130970080, 2130970084, 2130970233, 2130970247};

    /**
     * Single-id set, so position 0 is its only valid index and any other index throws
     * ArrayIndexOutOfBoundsException. The same id, 16842931, also leads styleable44, styleable69
     * and styleable102.
     */
    public static final int[] styleable2 = {16842931};

    /**
     * Single id 16843071, which also sits at position 0 of styleable27 and deeper inside longer
     * sets such as styleable39. The index needed to reach it therefore depends on which array it
     * is read from.
     */
    public static final int[] styleable3 = {16843071};

    /**
     * Empty set of length zero: no index is valid, a loop over it runs zero times, and no position
     * constants go with it. styleable14 is the only other empty set in this class.
     */
    public static final int[] styleable4 = {};

    /**
     * Five of its six ids also occur in styleable1, but at other positions. For example,
     * 2130969338 is position 3 here and position 13 in styleable1, so an index cannot be carried
     * from one array to the other.
     */
    public static final int[] styleable5 = {2130968654, 2130968661, 2130968849, 2130969338, 2130970084, 2130970247};

    public static final int[] styleable6 = {2130969221, 2130969390};

    public static final int[] styleable7 = {16842994, 2130968749, 2130968752, 2130969521, 2130969522, 2130969734,
            2130969973, 2130969983};

    /**
     * Holds the same six ids, in the same order, as styleable124. The two initializers create two
     * distinct arrays, so an index is valid for both only because their contents match.
     */
    public static final int[] styleable8 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    /**
     * 16843161 is position 1 here, position 0 in styleable10 and the sole entry of styleable125,
     * which shows again that positions are per array.
     */
    public static final int[] styleable9 = {16842960, 16843161};

    public static final int[] styleable10 = {16843161, 16843849, 16843850, 16843851};

    /**
     * Nine ids, and every position from 0 to 8 has a constant below it.
     */
    public static final int[] styleable11 = {16842964, 16843919, 16844096, 2130969162, 2130969222, 2130969510,
            2130969511, 2130969512, 2130970069};
    /**
     * These position constants are compile-time constants, so Java copies their values into each
     * class that uses them. A changed value here takes effect elsewhere only after those classes
     * are recompiled. Worked read: styleable11[styleable11_0] gives 16842964.
     */
    public static final int styleable11_0 = 0;
    public static final int styleable11_1 = 1;
    public static final int styleable11_2 = 2;
    public static final int styleable11_3 = 3;
    public static final int styleable11_4 = 4;
    public static final int styleable11_5 = 5;
    public static final int styleable11_6 = 6;
    public static final int styleable11_7 = 7;
    /**
     * Position 8 is the last valid index for this nine-entry array and reads 2130970069. An id
     * appended at the end would be reachable by name only once a matching styleable11_9 constant
     * is added.
     */
    public static final int styleable11_8 = 8;

    public static final int[] styleable12 = {2130970057, 2130970058, 2130970064, 2130970065};

    /**
     * Three ids, fully covered by styleable13_0 through styleable13_2, so styleable13_2 reads
     * 2130969508.
     */
    public static final int[] styleable13 = {2130969506, 2130969507, 2130969508};
    public static final int styleable13_0 = 0;
    public static final int styleable13_1 = 1;
    public static final int styleable13_2 = 2;

    /**
     * Second empty set; reading even position 0 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] styleable14 = {};

    public static final int[] styleable15 = {16843033, 2130970044, 2130970230, 2130970231};

    public static final int[] styleable16 = {16843074, 2130970224, 2130970225, 2130970226};

    /**
     * 16842804 leads this set and also leads styleable18, styleable30, styleable87, styleable114,
     * styleable115, styleable134 and styleable136.
     */
    public static final int[] styleable17 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};

    /**
     * Twenty-two ids and no constants. Four of them, 2130969300, 2130969309, 2130970134 and
     * 2130970189, also sit at positions 17 to 20 of styleable131. There styleable131_17 and
     * styleable131_19 reach the first and third of them.
     */
    public static final int[] styleable18 = {16842804, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650,
            2130969142, 2130969143, 2130969144, 2130969145, 2130969147, 2130969148, 2130969149, 2130969150, 2130969166,
            2130969264, 2130969300, 2130969309, 2130969435, 2130969514, 2130970134, 2130970189};

    /**
     * One of the largest sets here, with more than a hundred ids and no position constants. Any
     * code indexing it must count positions by hand, and a single misplaced insertion shifts all
     * later reads.
     */
    public static final int[] styleable19 = {16842839, 16842926, 2130968578, 2130968579, 2130968580, 2130968581,
            2130968582, 2130968583, 2130968584, 2130968585, 2130968586, 2130968587, 2130968588, 2130968589, 2130968590,
            2130968592, 2130968593, 2130968594, 2130968595, 2130968596, 2130968597, 2130968598, 2130968599, 2130968600,
            2130968601, 2130968602, 2130968603, 2130968604, 2130968605, 2130968606, 2130968607, 2130968608, 2130968609,
            2130968610, 2130968615, 2130968620, 2130968621, 2130968622, 2130968623, 2130968644, 2130968714, 2130968741,
            2130968742, 2130968743, 2130968744, 2130968745, 2130968754, 2130968755, 2130968795, 2130968806, 2130968862,
            2130968863, 2130968864, 2130968866, 2130968867, 2130968868, 2130968869, 2130968894, 2130968896, 2130968918,
            2130968950, 2130969097, 2130969098, 2130969099, 2130969103, 2130969108, 2130969155, 2130969156, 2130969159,
            2130969160, 2130969161, 2130969357, 2130969377, 2130969517, 2130969518, 2130969519, 2130969520, 2130969523,
            2130969524, 2130969525, 2130969526, 2130969527, 2130969528, 2130969529, 2130969530, 2130969531, 2130969772,
            2130969773, 2130969774, 2130969818, 2130969820, 2130969845, 2130969848, 2130969849, 2130969850, 2130969936,
            2130969937, 2130969938, 2130969939, 2130970015, 2130970016, 2130970099, 2130970157, 2130970159, 2130970160,
            2130970161, 2130970163, 2130970164, 2130970165, 2130970166, 2130970177, 2130970178, 2130970274, 2130970275,
            2130970279, 2130970280, 2130970351, 2130970387, 2130970388, 2130970389, 2130970390, 2130970391, 2130970392,
            2130970393, 2130970394, 2130970395, 2130970396};

    /**
     * Twenty-seven ids, each position named below. The first two are 2130968642 and 2130968655,
     * then 2130968675 through 2130968679 fill positions 2 to 6.
     */
    public static final int[] styleable20 = {2130968642, 2130968655, 2130968675, 2130968676, 2130968677, 2130968678,
            2130968679, 2130968681, 2130968682, 2130968683, 2130968684, 2130968685, 2130968686, 2130968687, 2130968688,
            2130968689, 2130968690, 2130968691, 2130969359, 2130969360, 2130969434, 2130969621, 2130969625, 2130969749,
            2130969752, 2130970349, 2130970350};
    /**
     * Constants 0 through 26 match the 27 entries one to one. styleable20_26 is the last valid
     * index and reads 2130970350.
     */
    public static final int styleable20_0 = 0;
    public static final int styleable20_1 = 1;
    public static final int styleable20_2 = 2;
    public static final int styleable20_3 = 3;
    public static final int styleable20_4 = 4;
    public static final int styleable20_5 = 5;
    public static final int styleable20_6 = 6;
    public static final int styleable20_7 = 7;
    /**
     * Position 7 reads 2130968681, not 2130968680, which is absent from the set. Positions follow
     * array order, not id arithmetic, so styleable20_8 reads 2130968682.
     */
    public static final int styleable20_8 = 8;
    public static final int styleable20_9 = 9;
    public static final int styleable20_10 = 10;
    public static final int styleable20_11 = 11;
    public static final int styleable20_12 = 12;
    public static final int styleable20_13 = 13;
    public static final int styleable20_14 = 14;
    public static final int styleable20_15 = 15;
    public static final int styleable20_16 = 16;
    public static final int styleable20_17 = 17;
    public static final int styleable20_18 = 18;
    public static final int styleable20_19 = 19;
    public static final int styleable20_20 = 20;
    public static final int styleable20_21 = 21;
    public static final int styleable20_22 = 22;
    public static final int styleable20_23 = 23;
    public static final int styleable20_24 = 24;
    public static final int styleable20_25 = 25;
    public static final int styleable20_26 = 26;

    public static final int[] styleable21 = {16843065, 2130969343, 2130969384, 2130969389, 2130969664, 2130969962,
            2130969964, 2130970318, 2130970321, 2130970328};

    /**
     * Seventeen ids with no constants, including 2130969162, which also appears in styleable1,
     * styleable11, styleable47 and other sets.
     */
    public static final int[] styleable22 = {2130968619, 2130968663, 2130969162, 2130969240, 2130969241, 2130969242,
            2130969243, 2130969244, 2130969245, 2130969246, 2130969347, 2130969660, 2130969739, 2130969763, 2130969765,
            2130969766, 2130969890};

    public static final int[] styleable23 = {16843072, 2130968925, 2130969401, 2130969949, 2130969957};

    /**
     * Twenty-four ids, positions 0 to 23. Constants name every position except 22. Worked example:
     * styleable24_21 reads 2130969949, position 22 holds 2130969957 with no name, and
     * styleable24_23 reads 2130969961.
     */
    public static final int[] styleable24 = {16843039, 16843040, 16843840, 2130968663, 2130968698, 2130968699,
            2130968700, 2130968701, 2130968702, 2130968704, 2130968705, 2130968706, 2130968707, 2130969316, 2130969568,
            2130969569, 2130969570, 2130969763, 2130969765, 2130969766, 2130969770, 2130969949, 2130969957, 2130969961};
    /**
     * Positions 0 to 2 hold the three low-valued ids 16843039, 16843040 and 16843840. The higher
     * range begins at styleable24_3, which reads 2130968663.
     */
    public static final int styleable24_0 = 0;
    public static final int styleable24_1 = 1;
    public static final int styleable24_2 = 2;
    public static final int styleable24_3 = 3;
    public static final int styleable24_4 = 4;
    public static final int styleable24_5 = 5;
    public static final int styleable24_6 = 6;
    public static final int styleable24_7 = 7;
    public static final int styleable24_8 = 8;
    public static final int styleable24_9 = 9;
    public static final int styleable24_10 = 10;
    public static final int styleable24_11 = 11;
    public static final int styleable24_12 = 12;
    public static final int styleable24_13 = 13;
    public static final int styleable24_14 = 14;
    public static final int styleable24_15 = 15;
    public static final int styleable24_16 = 16;
    public static final int styleable24_17 = 17;
    public static final int styleable24_18 = 18;
    public static final int styleable24_19 = 19;
    public static final int styleable24_20 = 20;
    public static final int styleable24_21 = 21;
    /**
     * Jumps from 21 to 23, so the id at position 22 can be reached only by the literal index 22.
     */
    public static final int styleable24_23 = 23;

    public static final int[] styleable25 = {2130968624};

    public static final int[] styleable26 = {2130969844, 2130969960};

    /**
     * Thirteen ids, but only position 3 is named below.
     */
    public static final int[] styleable27 = {16843071, 16843072, 2130968763, 2130968764, 2130968765, 2130968767,
            2130968768, 2130968769, 2130968941, 2130968942, 2130968944, 2130968945, 2130968947};
    /**
     * The only named position in styleable27. Counting 16843071, 16843072, 2130968763 and then
     * 2130968764, it reads 2130968764.
     */
    public static final int styleable27_3 = 3;

    /**
     * Eleven consecutive ids from 2130968771 to 2130968781, so position k holds 2130968771 plus k,
     * but only while the run stays unbroken.
     */
    public static final int[] styleable28 = {2130968771, 2130968772, 2130968773, 2130968774, 2130968775, 2130968776,
            2130968777, 2130968778, 2130968779, 2130968780, 2130968781};
    /**
     * Names only position 0, which reads 2130968771; positions 1 to 10 have no constants.
     */
    public static final int styleable28_0 = 0;

    public static final int[] styleable29 = {16843016, 2130968792, 2130968793, 2130968794};

    /**
     * Forty-two ids, positions 0 to 41. Constants name all of them except positions 2 and 38.
     * Position 2 holds 16842904 and position 38 holds 2130969957, while styleable30_37 reads
     * 2130969949 and styleable30_39 reads 2130969969.
     */
    public static final int[] styleable30 = {16842804, 16842901, 16842904, 16842923, 16843039, 16843087, 16843237,
            2130968798, 2130968799, 2130968803, 2130968804, 2130968807, 2130968808, 2130968809, 2130968811, 2130968812,
            2130968813, 2130968814, 2130968815, 2130968816, 2130968817, 2130968822, 2130968823, 2130968824, 2130968826,
            2130968842, 2130968843, 2130968844, 2130968845, 2130968846, 2130968847, 2130968848, 2130969181, 2130969344,
            2130969365, 2130969369, 2130969893, 2130969949, 2130969957, 2130969969, 2130970179, 2130970194};
    /**
     * Positions 0 to 6 hold the low-valued ids 16842804 through 16843237. styleable30_7 is the
     * first position with a higher-range id, 2130968798.
     */
    public static final int styleable30_0 = 0;
    public static final int styleable30_1 = 1;
    /**
     * Skips position 2, so styleable30_1 and styleable30_3 are neighbouring constants that stand
     * two array slots apart.
     */
    public static final int styleable30_3 = 3;
    public static final int styleable30_4 = 4;
    public static final int styleable30_5 = 5;
    public static final int styleable30_6 = 6;
    public static final int styleable30_7 = 7;
    public static final int styleable30_8 = 8;
    public static final int styleable30_9 = 9;
    public static final int styleable30_10 = 10;
    public static final int styleable30_11 = 11;
    public static final int styleable30_12 = 12;
    public static final int styleable30_13 = 13;
    public static final int styleable30_14 = 14;
    public static final int styleable30_15 = 15;
    public static final int styleable30_16 = 16;
    public static final int styleable30_17 = 17;
    public static final int styleable30_18 = 18;
    public static final int styleable30_19 = 19;
    public static final int styleable30_20 = 20;
    public static final int styleable30_21 = 21;
    public static final int styleable30_22 = 22;
    public static final int styleable30_23 = 23;
    public static final int styleable30_24 = 24;
    public static final int styleable30_25 = 25;
    public static final int styleable30_26 = 26;
    public static final int styleable30_27 = 27;
    public static final int styleable30_28 = 28;
    public static final int styleable30_29 = 29;
    public static final int styleable30_30 = 30;
    public static final int styleable30_31 = 31;
    public static final int styleable30_32 = 32;
    public static final int styleable30_33 = 33;
    public static final int styleable30_34 = 34;
    public static final int styleable30_35 = 35;
    public static final int styleable30_36 = 36;
    public static final int styleable30_37 = 37;
    /**
     * Jumps from 37 to 39, leaving position 38 unnamed. styleable30_41 is the last valid index and
     * reads 2130970194.
     */
    public static final int styleable30_39 = 39;
    public static final int styleable30_40 = 40;
    public static final int styleable30_41 = 41;

    /**
     * Seven ids. 2130969941 at position 4 and 2130969985 at position 6 also appear in styleable76,
     * at positions 2 and 3 there.
     */
    public static final int[] styleable31 = {2130968797, 2130968818, 2130968819, 2130968820, 2130969941, 2130969984,
            2130969985};

    public static final int[] styleable32 = {2130969385, 2130969387, 2130969388};

    /**
     * Two ids, both named; styleable33_0 reads 2130968838 and styleable33_1 reads 2130968841.
     */
    public static final int[] styleable33 = {2130968838, 2130968841};
    public static final int styleable33_0 = 0;
    public static final int styleable33_1 = 1;

    /**
     * Three ids, all named. styleable34_1 reads 2130969599, the same id that styleable108 holds
     * alone at styleable108_0, so one id is index 1 in this array and index 0 in the other.
     */
    public static final int[] styleable34 = {2130968839, 2130969599, 2130969942};
    public static final int styleable34_0 = 0;
    public static final int styleable34_1 = 1;
    public static final int styleable34_2 = 2;

    /**
     * Twenty-four ids with no constants, ending with 2130970273 at position 23.
     */
    public static final int[] styleable35 = {2130968853, 2130968854, 2130968855, 2130968948, 2130969224, 2130969225,
            2130969226, 2130969227, 2130969228, 2130969229, 2130969230, 2130969231, 2130969239, 2130969311, 2130969624,
            2130969930, 2130969932, 2130970070, 2130970233, 2130970235, 2130970236, 2130970243, 2130970246, 2130970273};

    public static final int[] styleable36 = {2130969444, 2130969445};

    public static final int[] styleable37 = {16843173, 16843551, 16844359, 2130968628, 2130969430};

    /**
     * Shares 16843015, 2130968746 and 2130968756 with styleable80, where they sit at positions 0,
     * 1 and 5.
     */
    public static final int[] styleable38 = {16843015, 2130968746, 2130968756, 2130968757};

    /**
     * Large set with no constants. The id 2130969446 sits at position 55 here, after 27 low-valued
     * ids and 27 higher ones, while the same id is at position 57 in styleable40, 59 in
     * styleable42 and 16 in styleable67.
     */
    public static final int[] styleable39 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843551, 16843552, 16843553, 16843554,
            16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702, 16843770, 16843840,
            2130968631, 2130968634, 2130968693, 2130968694, 2130968695, 2130968791, 2130968930, 2130968931, 2130969141,
            2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287, 2130969288,
            2130969289, 2130969290, 2130969291, 2130969292, 2130969294, 2130969295, 2130969296, 2130969297, 2130969298,
            2130969332, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453,
            2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462,
            2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471,
            2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969480,
            2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489,
            2130969490, 2130969491, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499,
            2130969500, 2130969501, 2130969504, 2130969509, 2130969715, 2130969716, 2130969780, 2130969811, 2130969816,
            2130969839, 2130969840, 2130969841, 2130970331, 2130970333, 2130970335, 2130970359};

    /**
     * Shares most of the run from 2130969446 to 2130969501 with styleable39, styleable42 and
     * styleable67. Extra low-valued ids such as 16842965 to 16842969 push that run two places
     * later than in styleable39.
     */
    public static final int[] styleable40 = {16842948, 16842965, 16842966, 16842967, 16842968, 16842969, 16842972,
            16842996, 16842997, 16842998, 16842999, 16843000, 16843001, 16843002, 16843039, 16843040, 16843071,
            16843072, 16843699, 16843700, 16843701, 16843702, 16843840, 16844091, 16844092, 2130968693, 2130968694,
            2130968695, 2130968791, 2130968830, 2130968831, 2130968832, 2130968833, 2130968834, 2130968927, 2130968930,
            2130968931, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284, 2130969285, 2130969286, 2130969287,
            2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969294, 2130969295, 2130969296, 2130969297,
            2130969298, 2130969332, 2130969438, 2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451,
            2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460,
            2130969461, 2130969462, 2130969463, 2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469,
            2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478,
            2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486, 2130969487,
            2130969488, 2130969489, 2130969490, 2130969491, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497,
            2130969498, 2130969499, 2130969500, 2130969501, 2130969504, 2130969505, 2130969509};

    public static final int[] styleable41 = {2130968933, 2130969815};

    /**
     * Differs from styleable39 in a few ids, for example adding 16843189 and 16843190 and omitting
     * 2130969464 and 2130969487. Each such difference shifts later positions, so indices for one
     * cannot be used on the other.
     */
    public static final int[] styleable42 = {16842948, 16842960, 16842972, 16842996, 16842997, 16842999, 16843000,
            16843001, 16843002, 16843039, 16843040, 16843071, 16843072, 16843189, 16843190, 16843551, 16843552,
            16843553, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559, 16843560, 16843701, 16843702,
            16843770, 16843840, 2130968631, 2130968634, 2130968693, 2130968694, 2130968695, 2130968791, 2130968926,
            2130968930, 2130968931, 2130969058, 2130969141, 2130969280, 2130969281, 2130969282, 2130969283, 2130969284,
            2130969285, 2130969286, 2130969287, 2130969288, 2130969289, 2130969290, 2130969291, 2130969292, 2130969294,
            2130969295, 2130969296, 2130969297, 2130969298, 2130969332, 2130969446, 2130969447, 2130969448, 2130969449,
            2130969450, 2130969451, 2130969452, 2130969453, 2130969454, 2130969455, 2130969456, 2130969457, 2130969458,
            2130969459, 2130969460, 2130969461, 2130969462, 2130969463, 2130969465, 2130969466, 2130969467, 2130969468,
            2130969469, 2130969470, 2130969471, 2130969472, 2130969473, 2130969474, 2130969475, 2130969476, 2130969477,
            2130969478, 2130969479, 2130969480, 2130969481, 2130969482, 2130969483, 2130969484, 2130969485, 2130969486,
            2130969488, 2130969489, 2130969490, 2130969491, 2130969493, 2130969494, 2130969495, 2130969496, 2130969497,
            2130969498, 2130969499, 2130969500, 2130969501, 2130969504, 2130969509, 2130969715, 2130969716, 2130969780,
            2130969811, 2130969816, 2130969841, 2130970054, 2130970333, 2130970335};

    public static final int[] styleable43 = {2130969429, 2130970068};

    /**
     * Seven ids with no constants, led by 16842931, which is also the sole entry of styleable2.
     */
    public static final int[] styleable44 = {16842931, 2130969441, 2130969442, 2130969443, 2130969492, 2130969502,
            2130969503};

    public static final int[] styleable45 = {2130968641, 2130969025, 2130969026, 2130969027, 2130969028, 2130969029,
            2130969030, 2130969032, 2130969033, 2130969034, 2130969662};

    public static final int[] styleable46 = {2130968639, 2130968640, 2130968692, 2130968861, 2130969146, 2130969315,
            2130970014, 2130970205};

    /**
     * Single id 2130969162, which also appears inside many larger sets.
     */
    public static final int[] styleable47 = {2130969162};

    public static final int[] styleable48 = {2130968852, 2130969162, 2130969232, 2130969233, 2130969344, 2130969969,
            2130969976};

    /**
     * Two ids, both named. 2130968696 at styleable49_0 is also the only entry of styleable51, so
     * styleable49_0 and styleable51_0 agree only because that id leads both arrays.
     */
    public static final int[] styleable49 = {2130968696, 2130968697};
    public static final int styleable49_0 = 0;
    public static final int styleable49_1 = 1;

    /**
     * Twenty-six ids, positions 0 to 25. Constants name 0 to 7, 17 to 21, 24 and 25. The unnamed
     * positions are 8 to 16, holding 2130969249 through 2130969257, and 22 and 23, holding
     * 2130969949 and 2130969957.
     */
    public static final int[] styleable50 = {16842766, 2130968663, 2130968664, 2130968711, 2130969162, 2130969181,
            2130969247, 2130969248, 2130969249, 2130969250, 2130969251, 2130969252, 2130969253, 2130969254, 2130969255,
            2130969256, 2130969257, 2130969344, 2130969361, 2130969623, 2130969828, 2130969893, 2130969949, 2130969957,
            2130969969, 2130970344};
    public static final int styleable50_0 = 0;
    public static final int styleable50_1 = 1;
    public static final int styleable50_2 = 2;
    public static final int styleable50_3 = 3;
    public static final int styleable50_4 = 4;
    public static final int styleable50_5 = 5;
    public static final int styleable50_6 = 6;
    public static final int styleable50_7 = 7;
    /**
     * Jumps from 7 to 17. styleable50_17 reads 2130969344, the first id after the unnamed run.
     */
    public static final int styleable50_17 = 17;
    public static final int styleable50_18 = 18;
    public static final int styleable50_19 = 19;
    public static final int styleable50_20 = 20;
    public static final int styleable50_21 = 21;
    /**
     * styleable50_24 reads 2130969969, and styleable50_25, the last valid index, reads 2130970344.
     */
    public static final int styleable50_24 = 24;
    public static final int styleable50_25 = 25;

    public static final int[] styleable51 = {2130968696};
    public static final int styleable51_0 = 0;

    public static final int[] styleable52 = {2130969418, 2130969515};

    /**
     * Seven consecutive ids, so position k holds 2130969301 plus k; for example, position 6 holds
     * 2130969307.
     */
    public static final int[] styleable53 = {2130969301, 2130969302, 2130969303, 2130969304, 2130969305, 2130969306,
            2130969307};

    public static final int[] styleable54 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130969299, 2130969308,
            2130969309, 2130969310, 2130970340};

    /**
     * Three ids, all named; styleable55_2 reads 2130969313.
     */
    public static final int[] styleable55 = {16843017, 16843264, 2130969313};
    public static final int styleable55_0 = 0;
    public static final int styleable55_1 = 1;
    public static final int styleable55_2 = 2;

    public static final int[] styleable56 = {16842755, 16842960, 16842961};

    /**
     * Same as styleable56 without 16842960, so 16842961 is position 2 there and position 1 here.
     */
    public static final int[] styleable57 = {16842755, 16842961};

    public static final int[] styleable58 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265,
            16843275, 16844048, 16844049, 16844050, 16844051};

    public static final int[] styleable59 = {16843173, 16844052};

    public static final int[] styleable60 = {2130968630, 2130968708, 2130968733, 2130968949, 2130969020, 2130969378,
            2130969379, 2130969380, 2130969381, 2130969761, 2130969895, 2130969896, 2130969898, 2130970361};

    public static final int[] styleable61 = {2130969568, 2130969569, 2130969570, 2130969763, 2130969765, 2130969766,
            2130969768, 2130969770};

    public static final int[] styleable62 = {16843551, 16843552, 16843553, 16843554, 16843555, 16843556, 16843557,
            16843558, 16843559, 16843560, 16843770, 16843840, 2130969024, 2130969314, 2130969715, 2130969717,
            2130970331, 2130970333, 2130970335};

    /**
     * The first sixteen ids match styleable65, but the tails differ. 2130970363 is position 16
     * here and position 17 in styleable65, because that set also holds 2130970362.
     */
    public static final int[] styleable63 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969024, 2130969314, 2130969715, 2130969717, 2130970333, 2130970335,
            2130970363, 2130970364, 2130970365, 2130970366, 2130970367};

    public static final int[] styleable64 = {2130969024, 2130969141, 2130969314, 2130969427, 2130969717, 2130969780,
            2130969782, 2130969783, 2130969784, 2130969785, 2130969986, 2130970333};

    /**
     * Tail runs from 2130970362 to 2130970366, one lower than styleable63's tail, so positions 16
     * to 20 read different ids in the two arrays.
     */
    public static final int[] styleable65 = {16843551, 16843554, 16843555, 16843556, 16843557, 16843558, 16843559,
            16843560, 16843770, 16843840, 2130969024, 2130969314, 2130969715, 2130969717, 2130970333, 2130970335,
            2130970362, 2130970363, 2130970364, 2130970365, 2130970366};

    public static final int[] styleable66 = {2130969314, 2130969717, 2130969718, 2130969719, 2130969753, 2130969755,
            2130969756, 2130970337, 2130970338, 2130970339, 2130970353, 2130970354, 2130970355};

    /**
     * The run starting at 2130969446 begins at position 16 here because only 16 ids precede it.
     * The run also lacks 2130969480, which shifts everything after it by one compared with
     * styleable39.
     */
    public static final int[] styleable67 = {16842948, 16842996, 16842997, 16842999, 16843000, 16843001, 16843002,
            16843701, 16843702, 2130968693, 2130968694, 2130968695, 2130968791, 2130968930, 2130968931, 2130969332,
            2130969446, 2130969447, 2130969448, 2130969449, 2130969450, 2130969451, 2130969452, 2130969453, 2130969454,
            2130969455, 2130969456, 2130969457, 2130969458, 2130969459, 2130969460, 2130969461, 2130969462, 2130969463,
            2130969464, 2130969465, 2130969466, 2130969467, 2130969468, 2130969469, 2130969470, 2130969471, 2130969472,
            2130969473, 2130969474, 2130969475, 2130969476, 2130969477, 2130969478, 2130969479, 2130969481, 2130969482,
            2130969483, 2130969484, 2130969485, 2130969486, 2130969487, 2130969488, 2130969489, 2130969490, 2130969491,
            2130969493, 2130969494, 2130969495, 2130969496, 2130969497, 2130969498, 2130969499, 2130969500, 2130969501,
            2130969504, 2130969509, 2130969622, 2130969628, 2130969663, 2130969668};

    public static final int[] styleable68 = {16842927, 16842948, 16843046, 16843047, 16843048, 2130969101, 2130969106,
            2130969658, 2130969965};

    public static final int[] styleable69 = {16842931, 16842996, 16842997, 16843137};

    public static final int[] styleable70 = {2130969382, 2130969386, 2130970327};

    public static final int[] styleable71 = {16843436, 16843437};

    public static final int[] styleable72 = {2130968656, 2130968657, 2130968658, 2130968659, 2130968663};

    /**
     * Six consecutive ids from 2130969571 to 2130969576, with no constants.
     */
    public static final int[] styleable73 = {2130969571, 2130969572, 2130969573, 2130969574, 2130969575, 2130969576};

    /**
     * Seven ids, all named below; for example, styleable74_2 reads 2130969154.
     */
    public static final int[] styleable74 = {16843296, 16843916, 2130969154, 2130969979, 2130969980, 2130969981,
            2130969982};
    public static final int styleable74_0 = 0;
    public static final int styleable74_1 = 1;
    public static final int styleable74_2 = 2;
    public static final int styleable74_3 = 3;
    public static final int styleable74_4 = 4;
    public static final int styleable74_5 = 5;
    public static final int styleable74_6 = 6;

    /**
     * Twenty-two ids, positions 0 to 21. Constants name all except positions 17 and 18, which hold
     * 2130969949 and 2130969957. styleable75_16 reads 2130969893 and styleable75_19 reads
     * 2130970072.
     */
    public static final int[] styleable75 = {16842964, 16843191, 16843192, 16843193, 16843194, 16843237, 2130968663,
            2130968664, 2130968958, 2130969162, 2130969362, 2130969366, 2130969367, 2130969368, 2130969370, 2130969371,
            2130969893, 2130969949, 2130969957, 2130970072, 2130970073, 2130970248};
    public static final int styleable75_0 = 0;
    public static final int styleable75_1 = 1;
    public static final int styleable75_2 = 2;
    public static final int styleable75_3 = 3;
    public static final int styleable75_4 = 4;
    public static final int styleable75_5 = 5;
    public static final int styleable75_6 = 6;
    public static final int styleable75_7 = 7;
    public static final int styleable75_8 = 8;
    public static final int styleable75_9 = 9;
    public static final int styleable75_10 = 10;
    public static final int styleable75_11 = 11;
    public static final int styleable75_12 = 12;
    public static final int styleable75_13 = 13;
    public static final int styleable75_14 = 14;
    public static final int styleable75_15 = 15;
    public static final int styleable75_16 = 16;
    /**
     * Jumps from 16 to 19, skipping the two unnamed positions.
     */
    public static final int styleable75_19 = 19;
    public static final int styleable75_20 = 20;
    public static final int styleable75_21 = 21;

    /**
     * Four ids, all named. styleable76_2 and styleable76_3 read the ids that styleable31 keeps at
     * positions 4 and 6.
     */
    public static final int[] styleable76 = {16842766, 2130968796, 2130969941, 2130969985};
    public static final int styleable76_0 = 0;
    public static final int styleable76_1 = 1;
    public static final int styleable76_2 = 2;
    public static final int styleable76_3 = 3;

    /**
     * Eleven ids. Constants name 1 to 5 and 7 to 10, leaving position 0 (16843277) and position 6
     * (2130969747) unnamed.
     */
    public static final int[] styleable77 = {16843277, 2130968663, 2130969046, 2130969047, 2130969048, 2130969049,
            2130969747, 2130969846, 2130970397, 2130970398, 2130970399};
    public static final int styleable77_1 = 1;
    public static final int styleable77_2 = 2;
    public static final int styleable77_3 = 3;
    public static final int styleable77_4 = 4;
    public static final int styleable77_5 = 5;
    public static final int styleable77_7 = 7;
    public static final int styleable77_8 = 8;
    public static final int styleable77_9 = 9;
    public static final int styleable77_10 = 10;

    /**
     * Ten ids, all named. Positions 0 to 3 hold 16843191 to 16843194, which are positions 1 to 4
     * in styleable75, so styleable78_0 and styleable75_1 reach the same id.
     */
    public static final int[] styleable78 = {16843191, 16843192, 16843193, 16843194, 2130969399, 2130969411,
            2130969412, 2130969419, 2130969420, 2130969425};
    public static final int styleable78_0 = 0;
    public static final int styleable78_1 = 1;
    public static final int styleable78_2 = 2;
    public static final int styleable78_3 = 3;
    public static final int styleable78_4 = 4;
    public static final int styleable78_5 = 5;
    public static final int styleable78_6 = 6;
    public static final int styleable78_7 = 7;
    public static final int styleable78_8 = 8;
    public static final int styleable78_9 = 9;

    /**
     * Thirteen ids. Constants name 0 to 7, 11 and 12. Positions 8 to 10, holding 2130969949,
     * 2130969957 and 2130970060, have no names, and styleable79_11 reads 2130970072.
     */
    public static final int[] styleable79 = {16843237, 2130968766, 2130968798, 2130968800, 2130968801, 2130968802,
            2130968803, 2130969893, 2130969949, 2130969957, 2130970060, 2130970072, 2130970073};
    public static final int styleable79_0 = 0;
    public static final int styleable79_1 = 1;
    public static final int styleable79_2 = 2;
    public static final int styleable79_3 = 3;
    public static final int styleable79_4 = 4;
    public static final int styleable79_5 = 5;
    public static final int styleable79_6 = 6;
    public static final int styleable79_7 = 7;
    public static final int styleable79_11 = 11;
    public static final int styleable79_12 = 12;

    /**
     * Eleven ids. Constants name every position except 5, which holds 2130968756; styleable80_10
     * reads 2130970346.
     */
    public static final int[] styleable80 = {16843015, 2130968746, 2130968748, 2130968750, 2130968751, 2130968756,
            2130968790, 2130968805, 2130969182, 2130969189, 2130970346};
    public static final int styleable80_0 = 0;
    public static final int styleable80_1 = 1;
    public static final int styleable80_2 = 2;
    public static final int styleable80_3 = 3;
    public static final int styleable80_4 = 4;
    public static final int styleable80_6 = 6;
    public static final int styleable80_7 = 7;
    public static final int styleable80_8 = 8;
    public static final int styleable80_9 = 9;
    public static final int styleable80_10 = 10;

    public static final int[] styleable81 = {2130970062, 2130970063};

    public static final int[] styleable82 = {2130969102, 2130969104, 2130969105, 2130969107, 2130969436};

    /**
     * Both ids named. styleable83_0 reads 2130968756, the id left unnamed at position 5 of
     * styleable80, and styleable83_1 reads 2130970346, the id at styleable80_10.
     */
    public static final int[] styleable83 = {2130968756, 2130970346};
    public static final int styleable83_0 = 0;
    public static final int styleable83_1 = 1;

    /**
     * The pair 2130969949 and 2130969957 sits at positions 0 and 1 here, at 21 and 22 in
     * styleable24, at 37 and 38 in styleable30, at 17 and 18 in styleable75 and at 62 and 63 in
     * styleable133. Each array therefore needs its own index.
     */
    public static final int[] styleable84 = {2130969949, 2130969957};
    public static final int styleable84_0 = 0;
    public static final int styleable84_1 = 1;

    public static final int[] styleable85 = {2130970209, 2130970210, 2130970211, 2130970212, 2130970322, 2130970323,
            2130970324};

    /**
     * Three ids, all named. This set differs from styleable87 only in its first id, 16843958
     * versus 16842804, so position 0 reads a different id in each.
     */
    public static final int[] styleable86 = {16843958, 16844159, 2130969514};
    public static final int styleable86_0 = 0;
    public static final int styleable86_1 = 1;
    public static final int styleable86_2 = 2;

    public static final int[] styleable87 = {16842804, 16844159, 2130969514};
    public static final int styleable87_0 = 0;
    public static final int styleable87_1 = 1;
    public static final int styleable87_2 = 2;

    public static final int[] styleable88 = {2130968663, 2130968840, 2130969428};

    /**
     * Five ids, all named; styleable89_4 reads 2130970234.
     */
    public static final int[] styleable89 = {2130969550, 2130969552, 2130969739, 2130970081, 2130970234};
    public static final int styleable89_0 = 0;
    public static final int styleable89_1 = 1;
    public static final int styleable89_2 = 2;
    public static final int styleable89_3 = 3;
    public static final int styleable89_4 = 4;

    public static final int[] styleable90 = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};

    public static final int[] styleable91 = {16842754, 16842766, 16842960, 16843014, 16843156, 16843230, 16843231,
            16843233, 16843234, 16843235, 16843236, 16843237, 16843375, 2130968591, 2130968611, 2130968613, 2130968629,
            2130968934, 2130969370, 2130969371, 2130969751, 2130969963, 2130970282};

    public static final int[] styleable92 = {16842926, 16843052, 16843053, 16843054, 16843055, 16843056, 16843057,
            2130969827, 2130970074};

    /**
     * Six consecutive ids from 2130969669 to 2130969674, so position k holds 2130969669 plus k.
     */
    public static final int[] styleable93 = {2130969669, 2130969670, 2130969671, 2130969672, 2130969673, 2130969674};

    public static final int[] styleable94 = {2130968631, 2130968634, 2130969141, 2130969714, 2130969716, 2130969780,
            2130969839, 2130969840, 2130969841, 2130970333};

    public static final int[] styleable95 = {2130969754, 2130969757};

    public static final int[] styleable96 = {2130968637, 2130969021, 2130969438, 2130969675, 2130969715, 2130969971};

    public static final int[] styleable97 = {2130969051, 2130969439};

    public static final int[] styleable98 = {2130970131, 2130970132, 2130970133};

    public static final int[] styleable99 = {16843093, 16843097, 16843173, 2130969567, 2130969949};

    public static final int[] styleable100 = {2130968614, 2130968663, 2130969162, 2130969397, 2130969398, 2130969403,
            2130969404, 2130969408, 2130969409, 2130969410, 2130969422, 2130969423, 2130969424, 2130969425, 2130969433,
            2130969659};

    public static final int[] styleable101 = {2130969336, 2130969406, 2130969661, 2130969763, 2130969768, 2130969770,
            2130969949, 2130969957};

    /**
     * Thirty-six ids with no constants, led by 16842931, which is also the sole entry of
     * styleable2.
     */
    public static final int[] styleable102 = {16842931, 16842964, 16842973, 16843039, 2130968716, 2130969104,
            2130969105, 2130969152, 2130969162, 2130969336, 2130969398, 2130969400, 2130969402, 2130969403, 2130969404,
            2130969405, 2130969410, 2130969411, 2130969412, 2130969413, 2130969414, 2130969415, 2130969416, 2130969417,
            2130969421, 2130969423, 2130969425, 2130969426, 2130969659, 2130969949, 2130969957, 2130970075, 2130970076,
            2130970077, 2130970078, 2130970283};

    public static final int[] styleable103 = {2130968837, 2130970130};

    public static final int[] styleable104 = {2130968643, 2130969138, 2130969139, 2130969140, 2130969513, 2130969618,
            2130969627, 2130969720, 2130969745, 2130969759, 2130969894, 2130970039, 2130970040, 2130970041, 2130970042,
            2130970043, 2130970284, 2130970285, 2130970286};

    public static final int[] styleable105 = {16843126, 16843465, 2130969760};

    public static final int[] styleable106 = {2130970055};

    public static final int[] styleable107 = {16842972, 16843551, 2130969480, 2130969715, 2130970359};

    /**
     * Single id with a constant. It is the same id that styleable34 keeps at position 1.
     */
    public static final int[] styleable108 = {2130969599};
    public static final int styleable108_0 = 0;

    public static final int[] styleable109 = {2130969665, 2130970348};

    public static final int[] styleable110 = {2130969762, 2130969769};

    /**
     * Twelve ids, but only position 0 is named. It reads 16842948, which also leads styleable39,
     * styleable40, styleable42 and styleable67 and is the only entry of styleable142.
     */
    public static final int[] styleable111 = {16842948, 16842987, 16842993, 2130969258, 2130969259, 2130969260,
            2130969261, 2130969262, 2130969440, 2130969891, 2130970013, 2130970045};
    public static final int styleable111_0 = 0;

    public static final int[] styleable112 = {2130969391};

    /**
     * Single id 2130968703 with its one constant.
     */
    public static final int[] styleable113 = {2130968703};
    public static final int styleable113_0 = 0;

    public static final int[] styleable114 = {16842804, 16843087, 16843088, 2130968663, 2130969052, 2130969054,
            2130969162, 2130969312, 2130969345, 2130969739, 2130970072, 2130970073, 2130970232};

    public static final int[] styleable115 = {16842804, 16842970, 16843039, 16843087, 16843088, 16843296, 16843364,
            2130968632, 2130968633, 2130968645, 2130968652, 2130968663, 2130968842, 2130968924, 2130969053, 2130969318,
            2130969336, 2130969345, 2130969372, 2130969437, 2130969842, 2130969843, 2130969933, 2130969934, 2130969935,
            2130970079, 2130970088, 2130970345, 2130970360};

    /**
     * Ten ids, all named. The ids skip 2130968958, so styleable116_4 reads 2130968957 and
     * styleable116_5 reads 2130968959.
     */
    public static final int[] styleable116 = {2130968953, 2130968954, 2130968955, 2130968956, 2130968957, 2130968959,
            2130968960, 2130968961, 2130968962, 2130968963};
    public static final int styleable116_0 = 0;
    public static final int styleable116_1 = 1;
    public static final int styleable116_2 = 2;
    public static final int styleable116_3 = 3;
    public static final int styleable116_4 = 4;
    public static final int styleable116_5 = 5;
    public static final int styleable116_6 = 6;
    public static final int styleable116_7 = 7;
    public static final int styleable116_8 = 8;
    public static final int styleable116_9 = 9;

    /**
     * Eleven ids. Constants name 0 to 6, 9 and 10, leaving positions 7 and 8 unnamed; they hold
     * 2130969949 and 2130969957. styleable117_9 reads 2130970072.
     */
    public static final int[] styleable117 = {2130968941, 2130968942, 2130968943, 2130968944, 2130968945, 2130968946,
            2130968947, 2130969949, 2130969957, 2130970072, 2130970073};
    public static final int styleable117_0 = 0;
    public static final int styleable117_1 = 1;
    public static final int styleable117_2 = 2;
    public static final int styleable117_3 = 3;
    public static final int styleable117_4 = 4;
    public static final int styleable117_5 = 5;
    public static final int styleable117_6 = 6;
    public static final int styleable117_9 = 9;
    public static final int styleable117_10 = 10;

    /**
     * Eight ids, with constants for positions 2 to 6 only. Positions 2 to 4 hold the same ids as
     * styleable24 positions 2 to 4, namely 16843840, 2130968663 and 2130968698. styleable118_6
     * reads 2130969949, and position 7, holding 2130969957, is unnamed.
     */
    public static final int[] styleable118 = {16843039, 16843040, 16843840, 2130968663, 2130968698, 2130968952,
            2130969949, 2130969957};
    public static final int styleable118_2 = 2;
    public static final int styleable118_3 = 3;
    public static final int styleable118_4 = 4;
    public static final int styleable118_5 = 5;
    public static final int styleable118_6 = 6;

    public static final int[] styleable119 = {16842766, 16842788, 16842927, 16843078, 16843486, 16843487, 2130969334,
            2130969335, 2130969431, 2130969432, 2130969667, 2130969987, 2130969988, 2130969989, 2130969990, 2130969991,
            2130969992, 2130969993, 2130969994, 2130969995, 2130969996, 2130969997, 2130969998, 2130969999, 2130970000,
            2130970001, 2130970002, 2130970003, 2130970004, 2130970005, 2130970006, 2130970007, 2130970008, 2130970206,
            2130970207, 2130970208, 2130970213, 2130970214, 2130970215, 2130970219, 2130970220, 2130970221, 2130970222,
            2130970223, 2130970227, 2130970228, 2130970229, 2130970318, 2130970319, 2130970320, 2130970325, 2130970326,
            2130970327};

    /**
     * Three consecutive ids from 2130970010 to 2130970012, with no constants.
     */
    public static final int[] styleable120 = {2130970010, 2130970011, 2130970012};

    /**
     * Ten ids, all named. Here the pair 2130969949 and 2130969957 is reachable by name as
     * styleable121_8 and styleable121_9.
     */
    public static final int[] styleable121 = {16843039, 2130968612, 2130968635, 2130968660, 2130968663, 2130968664,
            2130969162, 2130969619, 2130969949, 2130969957};
    public static final int styleable121_0 = 0;
    public static final int styleable121_1 = 1;
    public static final int styleable121_2 = 2;
    public static final int styleable121_3 = 3;
    public static final int styleable121_4 = 4;
    public static final int styleable121_5 = 5;
    public static final int styleable121_6 = 6;
    public static final int styleable121_7 = 7;
    public static final int styleable121_8 = 8;
    public static final int styleable121_9 = 9;

    public static final int[] styleable122 = {16842927, 16842930, 16843071, 16843072, 16843126, 16843131, 16843362,
            2130969819, 2130970018, 2130970019, 2130970020, 2130970021, 2130970022, 2130970023, 2130970024, 2130970025,
            2130970026, 2130970027, 2130970028, 2130970029, 2130970030, 2130970031, 2130970032, 2130970033, 2130970034,
            2130970035, 2130970036, 2130970037, 2130970038};

    public static final int[] styleable123 = {16842960, 2130968932};

    /**
     * Same six ids, in the same order, as styleable8.
     */
    public static final int[] styleable124 = {16843036, 16843156, 16843157, 16843158, 16843532, 16843533};

    public static final int[] styleable125 = {16843161};

    public static final int[] styleable126 = {2130969055};

    public static final int[] styleable127 = {16843044, 16843045, 16843074, 2130969972, 2130970017, 2130970097,
            2130970098, 2130970100, 2130970216, 2130970217, 2130970218, 2130970317, 2130970329, 2130970330};

    /**
     * Single id 2130970346, the same one that styleable80_10 and styleable83_1 reach.
     */
    public static final int[] styleable128 = {2130970346};

    public static final int[] styleable129 = {16842754, 16842994, 16843087};

    /**
     * Twenty-seven ids, all named. The ids skip 2130970123 and 2130970126, so styleable130_21
     * reads 2130970122, styleable130_22 reads 2130970124 and styleable130_26 reads 2130970129.
     */
    public static final int[] styleable130 = {2130970101, 2130970102, 2130970103, 2130970104, 2130970105, 2130970106,
            2130970107, 2130970108, 2130970109, 2130970110, 2130970111, 2130970112, 2130970113, 2130970114, 2130970115,
            2130970116, 2130970117, 2130970118, 2130970119, 2130970120, 2130970121, 2130970122, 2130970124, 2130970125,
            2130970127, 2130970128, 2130970129};
    public static final int styleable130_0 = 0;
    public static final int styleable130_1 = 1;
    public static final int styleable130_2 = 2;
    public static final int styleable130_3 = 3;
    public static final int styleable130_4 = 4;
    public static final int styleable130_5 = 5;
    public static final int styleable130_6 = 6;
    public static final int styleable130_7 = 7;
    public static final int styleable130_8 = 8;
    public static final int styleable130_9 = 9;
    public static final int styleable130_10 = 10;
    public static final int styleable130_11 = 11;
    public static final int styleable130_12 = 12;
    public static final int styleable130_13 = 13;
    public static final int styleable130_14 = 14;
    public static final int styleable130_15 = 15;
    public static final int styleable130_16 = 16;
    public static final int styleable130_17 = 17;
    public static final int styleable130_18 = 18;
    public static final int styleable130_19 = 19;
    public static final int styleable130_20 = 20;
    public static final int styleable130_21 = 21;
    public static final int styleable130_22 = 22;
    public static final int styleable130_23 = 23;
    public static final int styleable130_24 = 24;
    public static final int styleable130_25 = 25;
    public static final int styleable130_26 = 26;

    /**
     * Twenty-two ids. Only 0 to 3, 5 to 10, 12, 17 and 19 are named. styleable131_12 reads
     * 16843692 and styleable131_17 reads 2130969300.
     */
    public static final int[] styleable131 = {16842901, 16842902, 16842903, 16842904, 16842905, 16842906, 16842907,
            16843105, 16843106, 16843107, 16843108, 16843660, 16843692, 16843869, 16843958, 16843959, 16844165,
            2130969300, 2130969309, 2130970134, 2130970189, 2130970341};
    public static final int styleable131_0 = 0;
    public static final int styleable131_1 = 1;
    public static final int styleable131_2 = 2;
    public static final int styleable131_3 = 3;
    public static final int styleable131_5 = 5;
    public static final int styleable131_6 = 6;
    public static final int styleable131_7 = 7;
    public static final int styleable131_8 = 8;
    public static final int styleable131_9 = 9;
    public static final int styleable131_10 = 10;
    public static final int styleable131_12 = 12;
    public static final int styleable131_17 = 17;
    public static final int styleable131_19 = 19;

    /**
     * Single id 2130970184 with its one constant.
     */
    public static final int[] styleable132 = {2130970184};
    public static final int styleable132_0 = 0;

    /**
     * Seventy-four ids, positions 0 to 73. Constants name all except 62 and 63, which hold
     * 2130969949 and 2130969957.
     */
    public static final int[] styleable133 = {16842766, 16842906, 16843039, 16843071, 16843088, 16843095, 16843098,
            2130968722, 2130968723, 2130968724, 2130968725, 2130968726, 2130968727, 2130968728, 2130968729, 2130968730,
            2130968731, 2130968732, 2130968965, 2130968966, 2130968967, 2130968968, 2130968969, 2130968970, 2130969022,
            2130969023, 2130969171, 2130969172, 2130969173, 2130969174, 2130969175, 2130969176, 2130969177, 2130969178,
            2130969183, 2130969184, 2130969185, 2130969186, 2130969187, 2130969188, 2130969190, 2130969191, 2130969223,
            2130969339, 2130969340, 2130969341, 2130969342, 2130969353, 2130969354, 2130969355, 2130969356, 2130969775,
            2130969776, 2130969777, 2130969778, 2130969779, 2130969812, 2130969813, 2130969814, 2130969824, 2130969825,
            2130969826, 2130969949, 2130969957, 2130970047, 2130970048, 2130970049, 2130970050, 2130970051, 2130970052,
            2130970053, 2130970085, 2130970086, 2130970087};
    /**
     * The first seven positions hold low-valued ids. styleable133_7 is the first higher-range
     * position and reads 2130968722.
     */
    public static final int styleable133_0 = 0;
    public static final int styleable133_1 = 1;
    public static final int styleable133_2 = 2;
    public static final int styleable133_3 = 3;
    public static final int styleable133_4 = 4;
    public static final int styleable133_5 = 5;
    public static final int styleable133_6 = 6;
    public static final int styleable133_7 = 7;
    public static final int styleable133_8 = 8;
    public static final int styleable133_9 = 9;
    public static final int styleable133_10 = 10;
    public static final int styleable133_11 = 11;
    public static final int styleable133_12 = 12;
    public static final int styleable133_13 = 13;
    public static final int styleable133_14 = 14;
    public static final int styleable133_15 = 15;
    public static final int styleable133_16 = 16;
    public static final int styleable133_17 = 17;
    public static final int styleable133_18 = 18;
    public static final int styleable133_19 = 19;
    public static final int styleable133_20 = 20;
    public static final int styleable133_21 = 21;
    public static final int styleable133_22 = 22;
    public static final int styleable133_23 = 23;
    public static final int styleable133_24 = 24;
    public static final int styleable133_25 = 25;
    public static final int styleable133_26 = 26;
    public static final int styleable133_27 = 27;
    public static final int styleable133_28 = 28;
    public static final int styleable133_29 = 29;
    public static final int styleable133_30 = 30;
    public static final int styleable133_31 = 31;
    public static final int styleable133_32 = 32;
    public static final int styleable133_33 = 33;
    public static final int styleable133_34 = 34;
    public static final int styleable133_35 = 35;
    public static final int styleable133_36 = 36;
    public static final int styleable133_37 = 37;
    public static final int styleable133_38 = 38;
    public static final int styleable133_39 = 39;
    public static final int styleable133_40 = 40;
    public static final int styleable133_41 = 41;
    public static final int styleable133_42 = 42;
    public static final int styleable133_43 = 43;
    public static final int styleable133_44 = 44;
    public static final int styleable133_45 = 45;
    public static final int styleable133_46 = 46;
    public static final int styleable133_47 = 47;
    public static final int styleable133_48 = 48;
    public static final int styleable133_49 = 49;
    public static final int styleable133_50 = 50;
    public static final int styleable133_51 = 51;
    public static final int styleable133_52 = 52;
    public static final int styleable133_53 = 53;
    public static final int styleable133_54 = 54;
    public static final int styleable133_55 = 55;
    public static final int styleable133_56 = 56;
    public static final int styleable133_57 = 57;
    public static final int styleable133_58 = 58;
    public static final int styleable133_59 = 59;
    public static final int styleable133_60 = 60;
    public static final int styleable133_61 = 61;
    /**
     * Jumps from 61 to 64. styleable133_61 reads 2130969826 and styleable133_64 reads 2130970047.
     */
    public static final int styleable133_64 = 64;
    public static final int styleable133_65 = 65;
    public static final int styleable133_66 = 66;
    public static final int styleable133_67 = 67;
    public static final int styleable133_68 = 68;
    public static final int styleable133_69 = 69;
    public static final int styleable133_70 = 70;
    public static final int styleable133_71 = 71;
    public static final int styleable133_72 = 72;
    /**
     * Last valid index of the 74 entries; it reads 2130970087.
     */
    public static final int styleable133_73 = 73;

    /**
     * Three ids, all named; 16842804 at styleable134_0 also leads several other sets.
     */
    public static final int[] styleable134 = {16842804, 2130969179, 2130969180};
    public static final int styleable134_0 = 0;
    public static final int styleable134_1 = 1;
    public static final int styleable134_2 = 2;

    /**
     * Thirty ids with no constants. Six of them, 2130968935 through 2130968940, also sit at
     * positions 3 to 8 of styleable1, but at positions 5 to 10 here.
     */
    public static final int[] styleable135 = {16842927, 16843072, 2130968747, 2130968850, 2130968851, 2130968935,
            2130968936, 2130968937, 2130968938, 2130968939, 2130968940, 2130969549, 2130969551, 2130969620, 2130969659,
            2130969737, 2130969738, 2130969819, 2130970080, 2130970082, 2130970083, 2130970233, 2130970237, 2130970238,
            2130970239, 2130970240, 2130970241, 2130970242, 2130970244, 2130970245};

    public static final int[] styleable136 = {16842804, 16842904, 16842965, 16842998, 16843071, 16843072, 16843087,
            2130968663, 2130969968};

    /**
     * Twelve ids with no constants. Its run from 16843552 to 16843560 also appears inside
     * styleable39, styleable42 and styleable62.
     */
    public static final int[] styleable137 = {16843552, 16843553, 16843554, 16843555, 16843556, 16843557, 16843558,
            16843559, 16843560, 16843770, 16843840, 2130970331};

    public static final int[] styleable138 = {16842960, 2130968651, 2130968928, 2130968929, 2130969157, 2130969439,
            2130969712, 2130969780, 2130970046, 2130970332, 2130970334};

    public static final int[] styleable139 = {2130968932, 2130969886, 2130969887, 2130969888, 2130969889};

    public static final int[] styleable140 = {16842752, 16842851, 16842879, 16842964, 16842965, 16842966, 16842967,
            16842968, 16842969, 16842970, 16842972, 16842976, 16843033, 16843071, 16843072, 16843285, 16843432,
            16843433, 16843434, 16843685, 16843696, 16843697, 16843698, 16843699, 16843700, 16843840, 16843883,
            16843884, 2130969764, 2130969767, 2130970204};

    public static final int[] styleable141 = {16842964, 2130968663, 2130968664};

    /**
     * Single id 16842948, which also leads several larger sets and is the only named id of
     * styleable111.
     */
    public static final int[] styleable142 = {16842948};

    /**
     * Three low-valued ids with no constants; 16842960 also appears in styleable9, styleable39 and
     * styleable42.
     */
    public static final int[] styleable143 = {16842960, 16842994, 16842995};
}
