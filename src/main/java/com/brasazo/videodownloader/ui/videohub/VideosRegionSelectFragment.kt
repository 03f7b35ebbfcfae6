/*
 * Shows a screen for picking a region from a fixed list of country codes and names. The current
 * choice is read as an index from the shared preferences key "regionSelection", defaulting to 0.
 * Its name, plus a flag image fetched from flagcdn by country code, is shown at the top. The full
 * list goes to RegionAdapter. Both its item callback and the back button simply pop the navigation
 * back stack, so this fragment itself writes no selection.
 */
package com.brasazo.videodownloader.ui.videohub

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.brasazo.videodownloader.VideoApp
import com.brasazo.videodownloader.databinding.FragmentVideosRegionSelectBinding

class VideosRegionSelectFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it before then throws because it is lateinit.
     */
    private lateinit var binding: FragmentVideosRegionSelectBinding
    /**
     * Assigned only when the fragment has an activity at onCreateView time.
     */
    private lateinit var languageAdapter: RegionAdapter

    companion object {
        /**
         * Held in the companion, so every instance sees the same 44 entries. The stored preference
         * is an index into this order: 0 is Argentina, 27 is Pakistan and 43 is Vietnam.
         * Reordering or inserting entries therefore changes which region a saved index means. The
         * third argument is true only for Pakistan.
         */
        val regionList = arrayListOf(
            RegionNames("ar","Argentina", false),
            RegionNames("au","Australia", false),
            RegionNames("at","Austria", false),
            RegionNames("bh","Bahrain", false),
            RegionNames("be","Belgium", false),
            RegionNames("br","Brazil", false),
            RegionNames("kh","Cambodia", false),
            RegionNames("ca","Canada", false),
            RegionNames("co","Colombia", false),
            RegionNames("ci","Côte d'Ivoire", false),
            RegionNames("eg","Egypt", false),
            RegionNames("fr","France", false),
            RegionNames("de","Germany", false),
            RegionNames("gr","Greece", false),
            RegionNames("hk","Hong Kong", false),
            RegionNames("in","India", false),
            RegionNames("id","Indonesia", false),
            RegionNames("it","Italy", false),
            RegionNames("jp","Japan", false),
            RegionNames("kr","Korea,", false),
            RegionNames("kw","Kuwait", false),
            RegionNames("lb","Lebanon", false),
            RegionNames("my","Malaysia", false),
            RegionNames("mx","Mexico", false),
            RegionNames("ma","Morocco", false),
            RegionNames("nz","New Zealand", false),
            RegionNames("om","Oman", false),
            RegionNames("pk","Pakistan", true),
            RegionNames("py","Paraguay", false),
            RegionNames("pe","Peru", false),
            RegionNames("ph","Philippines", false),
            RegionNames("pt","Portugal", false),
            RegionNames("qa","Qatar", false),
            RegionNames("sa","Saudi Arabia", false),
            RegionNames("sn","Senegal", false),
            RegionNames("sg","Singapore", false),
            RegionNames("es","Spain", false),
            RegionNames("ch","Switzerland", false),
            RegionNames("tw","Taiwan", false),
            RegionNames("th","Thailand", false),
            RegionNames("tr","Turkey", false),
            RegionNames("ae","UAE", false),
            RegionNames("us","US", false),
            RegionNames("vn","Vietnam", false),

            )
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated from the fragment's own layoutInflater with no parent container; the root is
        // returned at the end and attached by the fragment framework.
        binding = FragmentVideosRegionSelectBinding.inflate(layoutInflater)


        // With no activity attached, no views are filled and no listeners are set, but the bare
        // layout is still returned.
        activity?.let {
            val currentLanguageName = regionList[VideoApp.sPrefs?.getInt("regionSelection",0) ?: 0].languageName
            val currentLanguageCode = regionList[VideoApp.sPrefs?.getInt("regionSelection",0) ?: 0].languageCode

            // Each lookup falls back to index 0 when sPrefs is null, and the stored index must lie
            // in 0..43 or indexing throws. The entry's code forms the flag URL; for example, index
            // 1 gives au.png at the 48x36 size.
            Glide.with(it).load(
                "https://flagcdn.com/48x36/${
                    regionList[VideoApp.sPrefs?.getInt(
                        "regionSelection",
                        0
                    ) ?: 0]
                        .languageCode
                }.png"
            ).into(binding.ivCurrentLanguageFlag)
            // The name label uses the same index lookup as the flag URL, so both show the same
            // entry.
            binding.currentLanguageName.text = regionList[VideoApp.sPrefs?.getInt("regionSelection",0) ?: 0].languageName

            // The position passed to the callback is ignored; picking a row here only returns to
            // the previous screen.
            languageAdapter = RegionAdapter(it, regionList) { position ->
                findNavController().popBackStack()
            }
            binding.languagesRecycler.layoutManager = LinearLayoutManager(it)
            binding.languagesRecycler.adapter = languageAdapter

            // The back arrow behaves the same as choosing a row: it pops one entry off the back
            // stack.
            binding.topBarBack.setOnClickListener {
                findNavController().popBackStack()
            }
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }


}
