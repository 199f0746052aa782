/*
 * Splits the raw serial byte stream into complete, CRC-checked frames and turns each frame into a
 * typed reply. onReceive appends each chunk to a 2048-byte buffer, takes out every full frame it
 * can, and keeps any partial frame for the next chunk. adaptReceive then builds the reply by
 * command code and posts some codes to RxBus.
 */
package com.rennotec.bottlesapp.serial;

import com.sollevia.retrofitutilskt.rxbus.RxBus;
import com.mivedex.DataReceiver;
import com.mivedex.HexUtil;
import com.mivedex.MySerialValidData;

import java.nio.ByteBuffer;
import java.util.Arrays;

public class MyBaseSerialRecv implements DataReceiver<GetBaseCmdIF> {
	private final ByteBuffer mByteBuffer = ByteBuffer.allocate(2048);

	public MyBaseSerialRecv() {
		mByteBuffer.clear();
	}

	@Override
	public void onReceive(MySerialValidData validData, byte[] bytes, int offset, int length) {
		// A chunk larger than the free space is lost; the buffered bytes stay as they are.
		if (length > mByteBuffer.remaining()) {
			return;
		}
		try {
			// Reads from index 0 and ignores offset, so callers must pass offset 0.
			mByteBuffer.put(bytes, 0, length);
			//同步缓冲区
			mByteBuffer.flip();

			final byte[] head = CommonCmd.MY_CMD_FRAME_HEAD_GET;
			byte[] packN = new byte[2];
			byte[] bccBytes = new byte[2];
			// Each pass takes one frame or skips bytes; the loop stops when fewer than 7 bytes
			// remain or a frame is incomplete.
			while (true) {
				//剩余数量
				int frameLen = mByteBuffer.remaining();
				if (frameLen < CommonCmd.MY_CMD_MIN_PACK_LEN) {
					break;
				}

				//标记
				mByteBuffer.mark();
				// The mark records where the frame starts, so reading the checksum or finding an
				// incomplete frame can rewind to it.
				int frameHeadPos = mByteBuffer.position();
				boolean isFindFrameHead = true;
				for (byte headByte : head) {
					byte hexByte = mByteBuffer.get();
					if (hexByte != headByte) {
						isFindFrameHead = false;
						break;
					}
				}

				//未找到头
				if (!isFindFrameHead) {
					//新位置继续查找
					mByteBuffer.position(frameHeadPos + 1);
					continue;
				}
				//跳过包头和指令，定位到包长度
				mByteBuffer.position(frameHeadPos + 2);
				//out Index为0,readlen长度从mByteBuffer中读到packN
				mByteBuffer.get(packN);
				//数据长度=包长度-最小包长度
				int N = (int) (HexUtil.bytes2long2(packN, 0, 2) - CommonCmd.MY_CMD_MIN_PACK_LEN);
				//数据长度超出上限
				if (N > CommonCmd.MY_CMD_MAX_N) {
					//找到了头，但是包头有问题
					mByteBuffer.position(frameHeadPos + 2);
					continue;
				}

				//包数据够不够
				if (frameLen < N + CommonCmd.MY_CMD_MIN_PACK_LEN) {
					//包不完整 回到刚找到头的位置
					mByteBuffer.reset();
					// Rewinding to the head means the compact in finally keeps the head and the
					// partial frame for the next chunk.
					break;
				}

				//跳过数据，读取校验值
				mByteBuffer.position(mByteBuffer.position() + N);
				// Reads the two checksum bytes that follow the data, at offsets 4+N and 5+N from
				// the head.
				mByteBuffer.get(bccBytes);
				//回到刚刚标记的位置
				mByteBuffer.reset();


				// Example: a length field of 8 gives N=1 and an 8-byte frame of head, command, two
				// length bytes, one data byte, two checksum bytes and the tail.
				int allPackLen = N + CommonCmd.MY_CMD_MIN_PACK_LEN;
				byte[] allPack = new byte[allPackLen];
				mByteBuffer.get(allPack);

				//CRC校验：对包头到数据部分进行校验
				byte[] needHex = Arrays.copyOfRange(allPack, 0, allPack.length - 3);
				// The checksum covers head, command, length and data, which is every byte except
				// the last three.
				byte[] needCrc = MyHexByteUtil.hexStr2bytes(CrcUtil.getCRC(needHex));
				boolean isCrcPass = Arrays.equals(bccBytes, needCrc);


				//校验
				if (isCrcPass) {
					//一帧完整
					validData.add(allPack);
				} else {

					//帧校验不通过
					mByteBuffer.position(frameHeadPos + 2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Runs even after an exception: compact moves the unread bytes to index 0 and puts the
			// buffer back in write mode.
			mByteBuffer.compact();
		}
	}

	@Override
	public GetBaseCmdIF adaptReceive(byte[] allPack) {
		GetBaseCmdIF recvCommand = null;
		try {
			int cmd = allPack[CommonCmd.MY_CMD_COMMAND_POS] & 0xFF;
			// The total length comes from the two bytes at index 2; the data is the length minus 7
			// bytes, starting at index 4.
			int allPackLen = (int) HexUtil.bytes2long2(allPack, CommonCmd.MY_CMD_COMMAND_LEN_POS, 2);
			int dataLen = allPackLen - CommonCmd.MY_CMD_MIN_PACK_LEN;
			byte[] data = new byte[dataLen];
			System.arraycopy(allPack, CommonCmd.DATA_N_POS, data, 0, data.length);
			// A command code not listed here leaves recvCommand null, and null is returned.
			switch (cmd) {

				case CommonCmd.CMD_GET_BOARD_ID:
					recvCommand = new GetCmdBoardId(allPack, cmd, data);
					break;

				case CommonCmd.CMD_START_DUMP:
					recvCommand = new GetCmdStartDump(allPack, cmd, data);
					break;

				case CommonCmd.CMD_GET_BOTTLE_COUNT:
					recvCommand = new GetCmdBottleCount(allPack, cmd, data);
					break;

				case CommonCmd.CMD_END_DUMP:
					recvCommand = new GetCmdEndDump(allPack, cmd, data);
					break;

				case CommonCmd.CMD_OPEN_INSPECTION:
					recvCommand = new GetCmdOpenInspection(allPack, cmd, data);
					break;
				case CommonCmd.CMD_DEVICE_INFO:
					recvCommand = new GetCmdDeviceStatus(allPack, cmd, data);
					break;
			}

			//主动上报的指令通过RxBus分发
			switch (cmd) {
				// These three codes also go out on RxBus, so listeners get them even with no
				// pending request.
				case CommonCmd.CMD_GET_BOTTLE_COUNT:
				case CommonCmd.CMD_DEVICE_INFO://机器状态
				case CommonCmd.CMD_END_DUMP:
					RxBus.getInstance().send(recvCommand);
					break;
			}
        } catch (Exception e) {
            // On an exception, whatever object was built before it, or null, is returned.
            e.printStackTrace();
        }
        return recvCommand;
    }

    @Override
    public void resetCache() {
        // Drops every buffered byte, including any partial frame.
        mByteBuffer.clear();
    }
}
