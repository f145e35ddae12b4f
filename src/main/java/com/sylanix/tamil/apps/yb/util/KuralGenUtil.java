/*
 * Turns a kural number into a new KuralData record taken from one fixed table of ten rows.
 * getKural maps the number onto a row, copies that row's five strings into the record and sets the
 * part and chapter names from the two constants, so every record names the same part and chapter.
 * The kural screen test reads the number off the screen and calls getKural again to check each
 * shown field against this output.
 */
package com.sylanix.tamil.apps.yb.util;

import com.sylanix.tamil.apps.yb.data.KuralData;

/**
 * Stand-in for the full table of 1,330 kurals: it holds only the ten kurals of the first chapter.
 * A number it does not hold gives the held kural at (number - 1) modulo the count held, with that
 * kural's own number.
 */
public class KuralGenUtil {

	/**
	 * Copied into every record whatever number is asked for; KuralViewActivityTest matches the
	 * screen title against these exact strings, so changing them changes what that test expects.
	 */
	private static final String PAAL = "அறத்துப்பால்";
	private static final String CHAPTER = "கடவுள் வாழ்த்து";

	// Each entry: line one, line two, Tamil explanation, English rendering, English explanation.
	private static final String[][] KURALS = {
		{ "அகர முதல எழுத்தெல்லாம் ஆதி", "பகவன் முதற்றே உலகு.",
			"எழுத்துகள் எல்லாம் அகரத்தில் தொடங்குவது போல, உலகம் இறைவனில் தொடங்குகிறது.",
			"As all letters begin with A, the world begins with God, the first Being.",
			"God is the source of all that is." },
		{ "கற்றதனால் ஆய பயனென்கொல் வாலறிவன்", "நற்றாள் தொழாஅர் எனின்.",
			"தூய அறிவுடைய இறைவனின் திருவடிகளை வணங்காவிட்டால், கற்ற கல்வியால் பயன் இல்லை.",
			"What is learning worth to those who do not bow at the feet of the One of pure knowledge?",
			"Learning bears fruit only with reverence." },
		{ "மலர்மிசை ஏகினான் மாணடி சேர்ந்தார்", "நிலமிசை நீடுவாழ் வார்.",
			"அன்பரின் உள்ளமாகிய மலரில் வீற்றிருக்கும் இறைவனின் அடிகளைச் சேர்ந்தவர் நீண்ட காலம் வாழ்வர்.",
			"Those who reach the feet of Him who dwells in the flower of the heart live long on earth.",
			"Devotion gives a lasting life." },
		{ "வேண்டுதல் வேண்டாமை இலானடி சேர்ந்தார்க்கு", "யாண்டும் இடும்பை இல.",
			"விருப்பும் வெறுப்பும் இல்லாத இறைவனின் அடிகளைச் சேர்ந்தவர்க்கு எங்கும் துன்பம் இல்லை.",
			"No sorrow comes at any time to those who reach the feet of Him who has neither desire nor dislike.",
			"Freedom from likes and dislikes is freedom from sorrow." },
		{ "இருள்சேர் இருவினையும் சேரா இறைவன்", "பொருள்சேர் புகழ்புரிந்தார் மாட்டு.",
			"இறைவனின் உண்மையான புகழைப் போற்றுபவரை அறியாமையால் வரும் இருவினைகளும் சேரா.",
			"The two kinds of deeds born of darkness do not cling to those who praise the true glory of God.",
			"Praise of God frees one from the bonds of deeds." },
		{ "பொறிவாயில் ஐந்தவித்தான் பொய்தீர் ஒழுக்க", "நெறிநின்றார் நீடுவாழ் வார்.",
			"ஐம்புலன்களையும் வென்ற இறைவனின் பொய்யற்ற ஒழுக்க நெறியில் நிற்பவர் நீண்ட காலம் வாழ்வர்.",
			"Those who keep the true path of Him who quelled the five senses live long.",
			"Mastery of the senses leads to a lasting life." },
		{ "தனக்குவமை இல்லாதான் தாள்சேர்ந்தார்க் கல்லால்", "மனக்கவலை மாற்றல் அரிது.",
			"தனக்கு ஒப்பில்லாத இறைவனின் அடிகளைச் சேராதவர்க்கு மனக்கவலையை நீக்குவது அரிது.",
			"Only those who reach the feet of the Peerless One can rid the mind of its cares.",
			"Peace of mind comes from devotion." },
		{ "அறவாழி அந்தணன் தாள்சேர்ந்தார்க் கல்லால்", "பிறவாழி நீந்தல் அரிது.",
			"அறக்கடலாகிய இறைவனின் அடிகளைச் சேராதவர் மற்ற கடல்களை நீந்திக் கடப்பது அரிது.",
			"Only those who reach the feet of the Sea of Virtue can swim the other seas.",
			"Virtue carries one across the seas of wealth and pleasure." },
		{ "கோளில் பொறியின் குணமிலவே எண்குணத்தான்", "தாளை வணங்காத் தலை.",
			"எண்குணங்களை உடைய இறைவனின் அடிகளை வணங்காத தலை, செயலற்ற புலனைப் போலப் பயனற்றது.",
			"A head that does not bow to the feet of the One of eight virtues is like a sense that cannot sense.",
			"Without reverence the head is of no use." },
		{ "பிறவிப் பெருங்கடல் நீந்துவர் நீந்தார்", "இறைவன் அடிசேரா தார்.",
			"இறைவனின் அடிகளைச் சேர்ந்தவர் பிறவி என்னும் பெருங்கடலைக் கடப்பர்; சேராதவர் கடக்கமாட்டார்.",
			"Those who reach God's feet swim across the great sea of births; those who do not, cannot.",
			"Devotion ends the round of births." } };

	public KuralData getKural(int kuralId) {
		// Works only for numbers of 1 or more: Java's remainder keeps the sign, so 0 gives (0 - 1)
		// % 10 = -1 and the array access throws ArrayIndexOutOfBoundsException. For 537 it gives
		// 536 % 10 = 6, the seventh row.
		int index = (kuralId - 1) % KURALS.length;
		String[] kural = KURALS[index];
		KuralData kd = new KuralData();
		// The id comes from the row, not the argument, so 537 comes back as 7; only 1 to 10 come
		// back unchanged, and a caller that needs the asked number must keep it itself.
		kd.kuralId = index + 1;
		kd.paulName = PAAL;
		kd.subpageName = CHAPTER;
		kd.lineOne = kural[0];
		kd.lineTwo = kural[1];
		kd.descTamil = kural[2];
		// The kural screen shows lineEn and descEn joined by one space in a single view, as
		// KuralViewActivityTest checks.
		kd.lineEn = kural[3];
		kd.descEn = kural[4];
		return kd;
	}
}
