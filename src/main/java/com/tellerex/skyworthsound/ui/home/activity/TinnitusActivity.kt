/*
 * Lets the user pick up to three of ten bundled sounds, plays them together in a loop with one
 * ExoPlayer per sound, and saves a volume for each sound in SharedPreferences. Selection state
 * lives on the application object: idmaps maps row id to sound index, playerids holds the
 * selection order, desplayerids holds that order reversed, and players is keyed by sound index.
 * Row clicks and close buttons change that state. showMusics then puts the newest three selections
 * into three slots and creates any missing players, and playerStateChanged updates play icons and
 * row animations. initPlayer must run before anything reads volumes.
 */
package com.tellerex.skyworthsound.ui.home.activity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import cn.zennelia.base.base.BaseActivity
import cn.zennelia.base.common.MyVibrator
import cn.zennelia.base.common.clickNoRepeat
import com.dylanc.longan.startActivity
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.tellerex.skyworthsound.HearingAidApplication
import com.tellerex.skyworthsound.R
import com.tellerex.skyworthsound.databinding.ActivityTinnitusBinding
import cn.zennelia.base.utils.Logger
import com.tellerex.skyworthsound.widget.ColumnView
import com.tellerex.skyworthsound.widget.MusicSeekBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import java.util.Hashtable

class TinnitusActivity : BaseActivity<ActivityTinnitusBinding>() {
    /**
     * Private "musicsettings" preferences. Each sound's volume (0 to 100) is stored under
     * "volumes" plus its index, read in initPlayer and written in onFinalChange.
     */
    lateinit var settings: SharedPreferences
    var mApplication: HearingAidApplication? = null
    /**
     * Asset file names and display names form parallel lists. Both use the sound index that each
     * row carries as its tag.
     */
    lateinit var playfiles:List<String>
    lateinit var playfiles_name:List<String>
    /**
     * Order matters: initPlayer fills volumes and the name lists that initMuiscList and later
     * showMusics index into. Listeners are attached only after the rows have their tags.
     */
    override fun init(savedInstanceState: Bundle?) {
        mApplication = application as HearingAidApplication
        initPlayer()
        initMuiscList(true)
        setListeners()
    }
    fun initPlayer(){
        val arrays = resources.getStringArray(R.array.muisc_list_file)
        playfiles = arrays.toList()
        val arrays2 = resources.getStringArray(R.array.muisc_list)
        playfiles_name = arrays2.toList()
         settings = getSharedPreferences("musicsettings", Context.MODE_PRIVATE)
        // Clearing first keeps volumes at exactly ten entries when the activity is created again,
        // so index i always holds sound i's volume. A sound with no saved value starts at 50,
        // which setPlayerIndex turns into 0.5f.
        mApplication!!.volumes.clear()
        mApplication!!.volumes.add(settings.getInt("volumes" + 0, 50))
        mApplication!!.volumes.add(settings.getInt("volumes" + 1, 50))
        mApplication!!.volumes.add(settings.getInt("volumes" + 2, 50))
        mApplication!!.volumes.add(settings.getInt("volumes" + 3, 50))
        mApplication!!.volumes.add(settings.getInt("volumes" + 4, 50))
        mApplication!!.volumes.add(settings.getInt("volumes" + 5, 50))
        mApplication!!.volumes.add(settings.getInt("volumes" + 6, 50))
        mApplication!!.volumes.add(settings.getInt("volumes" + 7, 50))
        mApplication!!.volumes.add(settings.getInt("volumes" + 8, 50))
        mApplication!!.volumes.add(settings.getInt("volumes" + 9, 50))
    }

    /**
     * Players and selections are kept on the application object, so on resume the slots are
     * rebuilt from them. Each row's tick and column indicator is shown only if its row id is still
     * in idmaps, and the play icons are refreshed.
     */
    override fun onResume() {
        super.onResume()
        mApplication = application as HearingAidApplication
        lifecycleScope.launch(Dispatchers.Main) {
            showMusics()
            val ds: MutableSet<Int> = mApplication!!.selectids.keys
            for (d in ds) {
                if (mApplication!!.idmaps.containsKey(d)) {
                    mApplication!!.selectids.get(d)?.visibility = View.VISIBLE
                    mApplication!!.selectRids.get(d)?.visibility = View.VISIBLE
                } else {
                    mApplication!!.selectids.get(d)?.visibility = View.GONE
                    mApplication!!.selectRids.get(d)?.visibility = View.GONE
                }
            }
            playerStateChanged(0)
        }
    }

    /**
     * Listeners this activity attached to players, keyed by sound index, so they can be removed
     * from players that outlive the activity.
     */
    private val playerListeners = HashMap<Int, Player.Listener>()

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        for ((tag, listener) in playerListeners) {
            mApplication?.players?.get(tag)?.removeListener(listener)
        }
        playerListeners.clear()
    }

    /**
     * Time of the last accepted row click. Starting at -1 lets the first click pass the 500 ms
     * check in myOnClickListener.
     */
    var clickTimne: Long = -1
    /**
     * With init true it runs once per activity: it tags the rows, resets the three sliders,
     * registers each row's indicator views with the application, and records row ids. It always
     * hides every indicator; onResume and the click handlers show the selected ones again.
     */
    fun initMuiscList(init: Boolean) {
        if (init) {
            // Row tags 0 to 9 are the sound indices used for playfiles, volumes and players.
            // rlPlaylistitmes is filled in the same order, so rlPlaylistitmes[i] is the view id of
            // the row tagged i, and playerStateChanged relies on that.
            binding.rlPlaylistitme1.tag = 0
            binding.rlPlaylistitme2.tag = 1
            binding.rlPlaylistitme3.tag = 2
            binding.rlPlaylistitme4.tag = 3
            binding.rlPlaylistitme5.tag = 4
            binding.rlPlaylistitme6.tag = 5
            binding.rlPlaylistitme7.tag = 6
            binding.rlPlaylistitme8.tag = 7
            binding.rlPlaylistitme9.tag = 8
            binding.rlPlaylistitme10.tag = 9
            binding.musicSb1.progress = 50
            binding.musicSb2.progress = 50
            binding.musicSb3.progress = 50
            // put replaces any views an earlier instance registered under the same row ids, so the
            // application maps point at this activity's views.
            mApplication!!.selectids.put(binding.rlPlaylistitme1.id, binding.ivMusicSelect1)
            mApplication!!.selectids.put(binding.rlPlaylistitme2.id, binding.ivMusicSelect2)
            mApplication!!.selectids.put(binding.rlPlaylistitme3.id, binding.ivMusicSelect3)
            mApplication!!.selectids.put(binding.rlPlaylistitme4.id, binding.ivMusicSelect4)
            mApplication!!.selectids.put(binding.rlPlaylistitme5.id, binding.ivMusicSelect5)
            mApplication!!.selectids.put(binding.rlPlaylistitme6.id, binding.ivMusicSelect6)
            mApplication!!.selectids.put(binding.rlPlaylistitme7.id, binding.ivMusicSelect7)
            mApplication!!.selectids.put(binding.rlPlaylistitme8.id, binding.ivMusicSelect8)
            mApplication!!.selectids.put(binding.rlPlaylistitme9.id, binding.ivMusicSelect9)
            mApplication!!.selectids.put(binding.rlPlaylistitme10.id, binding.ivMusicSelect10)
            mApplication!!.selectRids.put(binding.rlPlaylistitme1.id, binding.imgR1)
            mApplication!!.selectRids.put(binding.rlPlaylistitme2.id, binding.imgR2)
            mApplication!!.selectRids.put(binding.rlPlaylistitme3.id, binding.imgR3)
            mApplication!!.selectRids.put(binding.rlPlaylistitme4.id, binding.imgR4)
            mApplication!!.selectRids.put(binding.rlPlaylistitme5.id, binding.imgR5)
            mApplication!!.selectRids.put(binding.rlPlaylistitme6.id, binding.imgR6)
            mApplication!!.selectRids.put(binding.rlPlaylistitme7.id, binding.imgR7)
            mApplication!!.selectRids.put(binding.rlPlaylistitme8.id, binding.imgR8)
            mApplication!!.selectRids.put(binding.rlPlaylistitme9.id, binding.imgR9)
            mApplication!!.selectRids.put(binding.rlPlaylistitme10.id, binding.imgR10)
            rlPlaylistitmes!!.add(binding.rlPlaylistitme1.id)
            rlPlaylistitmes!!.add(binding.rlPlaylistitme2.id)
            rlPlaylistitmes!!.add(binding.rlPlaylistitme3.id)
            rlPlaylistitmes!!.add(binding.rlPlaylistitme4.id)
            rlPlaylistitmes!!.add(binding.rlPlaylistitme5.id)
            rlPlaylistitmes!!.add(binding.rlPlaylistitme6.id)
            rlPlaylistitmes!!.add(binding.rlPlaylistitme7.id)
            rlPlaylistitmes!!.add(binding.rlPlaylistitme8.id)
            rlPlaylistitmes!!.add(binding.rlPlaylistitme9.id)
            rlPlaylistitmes!!.add(binding.rlPlaylistitme10.id)
        }
        binding.ivMusicSelect1.visibility = View.GONE
        binding.ivMusicSelect2.visibility = View.GONE
        binding.ivMusicSelect3.visibility = View.GONE
        binding.ivMusicSelect4.visibility = View.GONE
        binding.ivMusicSelect5.visibility = View.GONE
        binding.ivMusicSelect6.visibility = View.GONE
        binding.ivMusicSelect7.visibility = View.GONE
        binding.ivMusicSelect8.visibility = View.GONE
        binding.ivMusicSelect9.visibility = View.GONE
        binding.ivMusicSelect10.visibility = View.GONE
        binding.imgR1.visibility = View.GONE
        binding.imgR2.visibility = View.GONE
        binding.imgR3.visibility = View.GONE
        binding.imgR4.visibility = View.GONE
        binding.imgR5.visibility = View.GONE
        binding.imgR6.visibility = View.GONE
        binding.imgR7.visibility = View.GONE
        binding.imgR8.visibility = View.GONE
        binding.imgR9.visibility = View.GONE
        binding.imgR10.visibility = View.GONE
    }

    fun setListeners() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            // Vibrates, then calls finishAfterDelay from a main-thread coroutine.
            override fun onLeftClick(titleBar: TitleBar) {
                super.onLeftClick(titleBar)
                MyVibrator.vibrate()
                lifecycleScope.launch(Dispatchers.Main) {
                    finishAfterDelay()
                }
            }

        })
        binding.rlPlaylistitme1.setOnClickListener(myOnClickListener)
        binding.rlPlaylistitme2.setOnClickListener(myOnClickListener)
        binding.rlPlaylistitme3.setOnClickListener(myOnClickListener)
        binding.rlPlaylistitme4.setOnClickListener(myOnClickListener)
        binding.rlPlaylistitme5.setOnClickListener(myOnClickListener)
        binding.rlPlaylistitme6.setOnClickListener(myOnClickListener)
        binding.rlPlaylistitme7.setOnClickListener(myOnClickListener)
        binding.rlPlaylistitme8.setOnClickListener(myOnClickListener)
        binding.rlPlaylistitme9.setOnClickListener(myOnClickListener)
        binding.rlPlaylistitme10.setOnClickListener(myOnClickListener)
        // The three close buttons and three sliders share handlers. The close handler tells slots
        // apart by view id; the slider handler uses the sound index in the slider's tag.
        binding.ivClose1.setOnClickListener(delectOnClickListener)
        binding.ivClose2.setOnClickListener(delectOnClickListener)
        binding.ivClose3.setOnClickListener(delectOnClickListener)
        binding.musicSb1.setOnProgressChangedListener(volumeOnSeekBarChangeListener)
        binding.musicSb2.setOnProgressChangedListener(volumeOnSeekBarChangeListener)
        binding.musicSb3.setOnProgressChangedListener(volumeOnSeekBarChangeListener)
        // Each slot's play button carries its current sound index as its tag, set in showMusics.
        binding.ivPlay1.clickNoRepeat {
            play(binding.ivPlay1)
        }
        binding.ivPlay2.clickNoRepeat {
            play(binding.ivPlay2)
        }
        binding.ivPlay3.clickNoRepeat {
            play(binding.ivPlay3)
        }
    }

    /**
     * Toggles playback of the sound whose index is in the button tag by flipping playWhenReady and
     * swapping the icon. A null player entry only resets the icon, and no player at all shows a
     * long error toast; both cases return before the refresh. Otherwise the row indicators are
     * matched to idmaps again and playerStateChanged refreshes all slot icons.
     */
    fun play(ivplay: ImageView) {
        val i = ivplay.tag as Int
        Log.e("debug", "play id=$i ${playfiles_name[i]}")
        if (mApplication!!.players.containsKey(i)) {
            val player = mApplication!!.players[i]
            if (player != null) {
                if (player.isPlaying) {
                    player.playWhenReady = false
                    ivplay.setImageResource(R.drawable.icon_music_play)
                } else {
                    player.playWhenReady = true
                    ivplay.setImageResource(R.drawable.icon_music_stop)
                }
            } else {
                ivplay.setImageResource(R.drawable.icon_music_play)
                Logger.e("player==null ${playfiles_name[i]}")
                return
            }
        } else {
            Toast.makeText(mContext, "播放出错了，请退出页面重新进入！", Toast.LENGTH_LONG).show()
            return
        }
        lifecycleScope.launch(Dispatchers.Main) {
            val ds: MutableSet<Int> = mApplication!!.selectids.keys
            for (d in ds) {
                if (mApplication!!.idmaps.containsKey(d)) {
                    mApplication!!.selectids.get(d)?.visibility = View.VISIBLE
                    mApplication!!.selectRids.get(d)?.visibility = View.VISIBLE
                } else {
                    mApplication!!.selectids.get(d)?.visibility = View.GONE
                    mApplication!!.selectRids.get(d)?.visibility = View.GONE
                }
            }
            playerStateChanged(0)
        }
    }

    /**
     * onProgressChange applies the volume live while dragging. onFinalChange also stores it in the
     * application's volumes list and in preferences, so only released positions last past a
     * restart. Progress maps linearly: 50 becomes 0.5f and 100 becomes 1.0f. The slider's tag is
     * the sound index set by showMusics.
     */
    val volumeOnSeekBarChangeListener = object : MusicSeekBar.OnProgressChangedListener {
        override fun onProgressChange(seekBar: MusicSeekBar?, progress: Int) {
            val volume = (seekBar?.progress ?: 1).toFloat() / 100.0f
            val id = seekBar?.tag as Int
            Log.e("debug", "progress=$progress")
            setVolume(id, volume)
        }

        override fun onFinalChange(seekBar: MusicSeekBar?, progress: Int) {
            val id = seekBar?.tag as Int
            val volume = (seekBar?.progress ?: 1).toFloat() / 100.0f
            Log.e("debug", "progress=$progress")
            setVolume(id, volume)
            // Exceptions from storing are swallowed, so the player keeps the new volume but it is
            // not saved.
            try {
                mApplication!!.volumes.set(id, seekBar!!.progress)
                // commit writes synchronously, and the key matches the one read in initPlayer.
                settings.edit().putInt("volumes$id", seekBar.progress).commit()
            } catch (ignored: Exception) {
            }
        }
    }
     /**
      * Sets a player's volume (0.0 to 1.0). An index with no player is ignored, and a null entry
      * is only logged.
      */
     fun setVolume(playerid: Int, volume: Float) {
        if (mApplication!!.players.containsKey(playerid)) {
            val player = mApplication!!.players[playerid]
            if (player != null) {
                player.volume = volume
            } else {
                Logger.e("player==null $playerid")
                Logger.e("player==null ${playfiles_name[playerid]}")
            }
        }
    }

    /**
     * Row click handler. A row already in idmaps toggles its own player. A new row is appended to
     * the selection, but if three are already chosen the oldest (playerids[0]) is evicted first:
     * its idmaps entry is removed and its player is stopped, released and dropped. showMusics then
     * lays out the slots and creates the new row's player, and the indicators are updated.
     */
    val myOnClickListener = View.OnClickListener {
        var i: Int
        // Clicks within 500 ms of the last accepted one are dropped entirely, including the
        // vibration.
        if (System.currentTimeMillis() - clickTimne >= 500) {
            clickTimne = System.currentTimeMillis()
            MyVibrator.vibrate()
            Log.e("debug", "it.id =" + it.id)
            val keys=mApplication?.idmaps?.keys?.toList()
            Log.e("debug", "it.id =$keys")
            // idmaps is keyed by row view id, so this checks whether the clicked row is already
            // selected.
            if (mApplication?.idmaps!!.containsKey(it.id)) {
                i = it.tag as Int

                Log.e("debug", "it.id i= $i")
                val players=mApplication!!.players.keys
                Log.e("debug", "it.id players= $players")
                val selectids=mApplication!!.selectids.keys
                Log.e("debug", "it.id selectids= $selectids")

                // If a selected row has no player, nothing is toggled; only the slots and
                // indicators below are refreshed.
                if (mApplication!!.players.containsKey(i)) {
                    val player = mApplication!!.players[i]
                    if (player != null) {
                        if (player.isPlaying) {
                            player.playWhenReady = false
                        }else{
                            player.playWhenReady = true
                        }
                    }

                    playerStateChanged(0)
                }

            } else {
                // Example: with playerids [2, 5, 7], clicking the row tagged 9 evicts 2, which
                // leaves [5, 7, 9] and three entries in idmaps again.
                if (mApplication!!.idmaps.size >= 3) {
                    i = mApplication!!.playerids.get(0)
                    // idmaps maps row id to index, so the evicted sound's row key is found by its
                    // value. A result of -1 means no row held that index, and it is only logged.
                    val key = removeByValue(mApplication!!.idmaps, i)
                    if (key == -1) {
                       Log.e("debug", "key==-1")
                        Logger.e("超过3首 删除异常！！ 删除位置=$i")
                    }
                    mApplication!!.playerids.remove(i)

                    // The player is stopped, emptied and released before its entry is removed. If
                    // the same sound is selected again later, setPlayerIndex builds a fresh
                    // player.
                    if (mApplication!!.players.containsKey(i)) {

                        val player = mApplication!!.players[i]
                        player?.stop()
                        player?.clearMediaItems()
                        player?.release()
                        mApplication!!.players.remove(i)
                    }
                    mApplication!!.idmaps.put(it.id, it.tag as Int)
                    mApplication!!.playerids.add(it.tag as Int)
                } else {
                    // With fewer than three selected, the row is simply appended and becomes slot
                    // 1 once showMusics reverses the order.
                    mApplication!!.idmaps.put(it.id, it.tag as Int)
                    mApplication!!.playerids.add(it.tag as Int)
                }
            }
            // showMusics runs on every accepted click, so slot order and tags are rebuilt from
            // playerids each time.
            showMusics()
            val ds: MutableSet<Int> = mApplication!!.selectids.keys
            for (d in ds) {
                if (mApplication!!.idmaps.containsKey(d)) {
                    mApplication!!.selectids.get(d)?.visibility = View.VISIBLE
                    mApplication!!.selectRids.get(d)?.visibility = View.VISIBLE
                } else {
                    mApplication!!.selectids.get(d)?.visibility = View.GONE
                    mApplication!!.selectRids.get(d)?.visibility = View.GONE
                }
            }

        }
    }
    /**
     * Close-button handler. The slot's text tag gives the sound index; that sound's player is
     * released and removed, its idmaps and playerids entries are dropped, and its slider is reset
     * to 50. refreshSelection then runs in a main-thread coroutine.
     */
    val delectOnClickListener = View.OnClickListener { v: View ->
        MyVibrator.vibrate()
        when (v.id) {
            R.id.iv_close1 -> {
                val id = binding.tvPlay1.tag as Int
                Log.e("debug", "del id =${binding.tvPlay1.tag} ,${playfiles_name[id]} ${playfiles[id]}")
                if (mApplication!!.players.containsKey(id)) {
                    val player = mApplication!!.players[id]
                    player?.stop()
                    player?.clearMediaItems()
                    player?.release()
                    mApplication!!.players.remove(id)
                }
                removeByValue(mApplication!!.idmaps, id)
                mApplication!!.playerids.remove(id)
                binding.musicSb1.progress = 50
            }
            R.id.iv_close2 -> {
                val id = binding.tvPlay2.tag as Int
                Log.e("debug", "del id =${binding.tvPlay2.tag} ,${playfiles_name[id]} ${playfiles[id]}")

                if (mApplication!!.players.containsKey(id)) {
                    val player = mApplication!!.players[id]
                    player?.stop()
                    player?.clearMediaItems()
                    player?.release()
                    mApplication!!.players.remove(id)
                }
                removeByValue(mApplication!!.idmaps, id)
                mApplication!!.playerids.remove(id)
                binding.musicSb2.progress = 50
            }
            R.id.iv_close3 -> {
                val id = binding.tvPlay3.tag as Int
                Log.e("debug", "del id =${binding.tvPlay3.tag} ,${playfiles_name[id]} ${playfiles[id]}")

                if (mApplication!!.players.containsKey(id)) {
                    val player = mApplication!!.players[id]
                    player?.stop()
                    player?.clearMediaItems()
                    player?.release()
                    mApplication!!.players.remove(id)
                }
                removeByValue(mApplication!!.idmaps, id)
                mApplication!!.playerids.remove(id)
                binding.musicSb3.progress = 50
            }
        }
        lifecycleScope.launch(Dispatchers.Main) {
            refreshSelection()
        }
    }
    /**
     * Shows the first N slot panels, where N is the number of selected rows, and fills them newest
     * first from desplayerids. Example: playerids [3, 0, 8] gives desplayerids [8, 0, 3], so slot
     * 1 shows sound 8, slot 2 sound 0 and slot 3 sound 3. Each filled slot puts the index as the
     * tag on its text, button and slider, gets its icon from setPlayerIndex, and sets the slider
     * to the stored volume.
     */
    fun showMusics() {
        // All three panels are hidden first, so a count of zero leaves none visible.
        binding.rlPlay1.visibility = View.GONE
        binding.rlPlay2.visibility = View.GONE
        binding.rlPlay3.visibility = View.GONE
        when (mApplication!!.idmaps.size) {
            1 -> {
                binding.rlPlay1.visibility = View.VISIBLE
                binding.rlPlay2.visibility = View.GONE
                binding.rlPlay3.visibility = View.GONE
            }
            2 -> {
                binding.rlPlay1.visibility = View.VISIBLE
                binding.rlPlay2.visibility = View.VISIBLE
                binding.rlPlay3.visibility = View.GONE
            }
            3 -> {
                binding.rlPlay1.visibility = View.VISIBLE
                binding.rlPlay2.visibility = View.VISIBLE
                binding.rlPlay3.visibility = View.VISIBLE
            }
        }
        // desplayerids is rebuilt from scratch on each call. playerStateChanged walks it to match
        // slots to sounds, so it must be current before the state refresh runs.
        mApplication!!.desplayerids.clear()
        for(i in mApplication!!.playerids.size-1 downTo 0){
            mApplication!!.desplayerids.add(mApplication!!.playerids.get(i))
        }
        for((i,id)  in mApplication!!.desplayerids.withIndex()){
            when(i){
                0->{
                    binding.ivPlay1.setImageResource(R.drawable.icon_music_play)
                    binding.tvPlay1.text=playfiles_name[id]
                    binding.tvPlay1.tag=id
                    binding.ivPlay1.tag=id
                    binding.musicSb1.tag=id
                    // Creates and starts the player if this sound has none yet; otherwise sets the
                    // icon from the player's isPlaying state.
                    setPlayerIndex(id,binding.ivPlay1)
                    binding.musicSb1.progress=mApplication!!.volumes[id]
                }
                1->{
                    binding.ivPlay2.setImageResource(R.drawable.icon_music_play)
                    binding.tvPlay2.text=playfiles_name[id]
                    binding.tvPlay2.tag=id
                    binding.ivPlay2.tag=id
                    binding.musicSb2.tag=id
                    setPlayerIndex(id,binding.ivPlay2)
                    binding.musicSb2.progress=mApplication!!.volumes[id]
                }
                2->{
                    binding.ivPlay3.setImageResource(R.drawable.icon_music_play)
                    binding.tvPlay3.text=playfiles_name[id]
                    binding.tvPlay3.tag=id
                    binding.ivPlay3.tag=id
                    binding.musicSb3.tag=id
                    setPlayerIndex(id,binding.ivPlay3)
                    binding.musicSb3.progress=mApplication!!.volumes[id]
                }
            }
        }

    }


    /**
     * Removes the first entry whose value equals the given value and returns its key, or -1 if
     * nothing matches. It scans every key, so the cost grows with the map. Returning right after
     * remove means the key iteration never continues after the map has changed.
     */
    fun removeByValue(map: Hashtable<Int, Int>, value: Int): Int {
        val set: MutableSet<Int> = map.keys
        for (key in set) {
            val value1 = map[key]
            if ((value1 != null) && (value1 == value)) {
                map.remove(key)
                return key
            }
        }
        return -1
    }
    /**
     * Attaches the state and error listener to the player of sound index tag, and keeps it so
     * onDestroy can remove it from a player that outlives this activity.
     */
    private fun listenTo(tag: Int, player: SimpleExoPlayer) {
        val listener = object : Player.Listener {

            override fun onPlaybackStateChanged(playbackState: Int) {
                super.onPlaybackStateChanged(playbackState)
                Logger.e(" playfiles = ${playfiles[tag]}")
                Logger.e("playbackState =  $playbackState")

            }

            override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {

                super.onPlayWhenReadyChanged(playWhenReady, reason)
                Logger.e("onPlayWhenReadyChanged =  " + playWhenReady + " reason=" + reason + " isPlaying=" + player.isPlaying)
                // Any change of playWhenReady, whether from this screen or from the player
                // itself, refreshes every slot's icon and row animation.
                playerStateChanged(tag)
            }

            override fun onPlayerError(error: PlaybackException) {
                super.onPlayerError(error)

                // Error reporting is posted to the main thread. The state refresh then redraws
                // the icon from the player's current playWhenReady.
                lifecycleScope.launch(Dispatchers.Main) {
                     showPlayerError(tag)
                }

                Logger.e("onPlayerError ${playfiles[tag]}")
                Logger.e("onPlayerError ${error.message}")
                playerStateChanged(tag)
            }
        }
        player.addListener(listener)
        playerListeners[tag] = listener
    }
    /**
     * For a sound index with no player, builds one for the asset file that loops its single item,
     * prepares it at the stored volume, registers it in players and starts it. For an existing
     * player the icon is updated from isPlaying (after this activity's listener is attached), and
     * a null entry shows the play icon.
     */
    fun setPlayerIndex(tag:Int,iv: ImageView){
        if(!mApplication!!.players.containsKey(tag)) {
            iv.setImageResource(R.drawable.icon_music_play)
            val player = SimpleExoPlayer.Builder(this@TinnitusActivity).build()
            val item = MediaItem.fromUri(Uri.parse("file:///android_asset/${playfiles[tag]}"))
            player.setMediaItem(item)
            player.repeatMode = Player.REPEAT_MODE_ONE
            player.prepare()
            val volume = mApplication!!.volumes[tag].toFloat() / 100.0f
            player.volume =volume
            // The player is stored before its listener is attached and before playback is
            // requested. That way playerStateChanged, which looks players up by index, already
            // finds it when the first event arrives.
            mApplication!!.players.put(tag,player)
            listenTo(tag, player)
            // Setting playWhenReady after addListener lets the listener see the change and refresh
            // the icons, which is how a newly added sound shows as playing.
            player.playWhenReady = true
            iv.setImageResource(R.drawable.icon_music_stop)
        }else{
            val player = mApplication!!.players[tag]
            if (player != null) {
                // A player kept from an earlier visit lost that visit's listener in its onDestroy.
                if (!playerListeners.containsKey(tag)) {
                    listenTo(tag, player)
                }
                if(player.isPlaying){
                    iv.setImageResource(R.drawable.icon_music_stop)
                }else{
                    iv.setImageResource(R.drawable.icon_music_play)
                }
            }else{
                iv.setImageResource(R.drawable.icon_music_play)
            }
        }
    }
    /**
     * Stops and releases every player, then removes the keys one at a time from a copy held in a
     * deque, so removal never runs over the live key view of players.
     */
    fun releasePlayer(){
        val players=mApplication!!.players.values
        for (it in players){
            it?.stop()
            it?.release()
        }

        val keys = mApplication!!.players.keys
        val stack=ArrayDeque<Int>()
        stack.addAll(keys)
        while(!stack.isEmpty()){
            val key = stack.removeFirst()
            if (mApplication!!.players.containsKey(key)) {
                mApplication!!.players.remove(key)
            }
        }
    }

     /**
      * Posts to the main thread and walks desplayerids: slot position i picks the play or stop
      * icon for slot i+1, and rlPlaylistitmes turns the sound index into its row id for
      * handleAnimation. Playing here means playWhenReady, so a sound that is still buffering
      * already shows as playing.
      */
     fun playerStateChanged(tag:Int) {
        //动画处理
         lifecycleScope.launch(Dispatchers.Main) {
             for ((i,playid) in mApplication!!.desplayerids.withIndex()) {
                 Log.e("", "Changed playid =$playid")
                 var isplay = false
                 if (mApplication!!.players.containsKey(playid)) {
                     val player = mApplication!!.players[playid]
                     isplay = player != null && player.playWhenReady
                     Log.e("", "Changed isPlaying =" + player?.isPlaying)
                 }
                 // Example: sound index 4 maps to rlPlaylistitmes[4], the id of the fifth row,
                 // whose tag is 4.
                 handleAnimation(isplay, rlPlaylistitmes!![playid])
                 when(i){
                     0->{
                         if(isplay){
                             binding.ivPlay1.setImageResource(R.drawable.icon_music_stop)
                         }else{
                             binding.ivPlay1.setImageResource(R.drawable.icon_music_play)
                         }
                     }
                     1->{
                         if(isplay){
                             binding.ivPlay2.setImageResource(R.drawable.icon_music_stop)
                         }else{
                             binding.ivPlay2.setImageResource(R.drawable.icon_music_play)
                         }
                     }
                     2->{
                         if(isplay){
                             binding.ivPlay3.setImageResource(R.drawable.icon_music_stop)
                         }else{
                             binding.ivPlay3.setImageResource(R.drawable.icon_music_play)
                         }
                     }
                 }


             }
         }

    }

    /**
     * Row view ids in tag order, filled once in initMuiscList(true). A row's position in this list
     * is its sound index.
     */
    var rlPlaylistitmes: MutableList<Int> = mutableListOf()
    /**
     * Shows the row's tick only while playing. The ColumnView is always made visible and receives
     * the playing state through change_Status. Row ids missing from either map are skipped.
     */
    fun handleAnimation(isplay: Boolean, playid: Int) {
        Log.e("", "Changed isplay=$isplay playid=$playid")
        lifecycleScope.launch(Dispatchers.Main){
            if (mApplication!!.selectids.containsKey(playid)) {
                if (isplay) {
                    mApplication!!.selectids.get(playid)?.visibility = View.VISIBLE
                } else {
                    mApplication!!.selectids.get(playid)?.visibility = View.GONE
                }
            }
            if (mApplication!!.selectRids.containsKey(playid)) {
                val columnView = mApplication!!.selectRids.get(playid) as ColumnView
                columnView.visibility = View.VISIBLE
                if (isplay) {
                    columnView.change_Status(true)
                } else {
                    columnView.change_Status(false)
                }
            }
        }

    }

    /**
     * Entry point for opening this screen from another Context.
     */
    companion object {
        @JvmStatic
        fun start(context: Context) {
            startActivity(Intent(context, TinnitusActivity::class.java))
        }
    }
}
