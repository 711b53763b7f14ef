/*
 * Handles a dialog button press by opening a fixed web address with an ACTION_VIEW intent started
 * from the host activity. The type given at construction selects a switch branch.
 */
package app.naming;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

public final class AlipayClickListener implements DialogInterface.OnClickListener {

	public final int type;
	public final FragmentActivity host;

	public AlipayClickListener(FragmentActivity hostActivity, int type_) {
		this.type = type_;
		this.host = hostActivity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
		// Both branches open the same address, so neither type nor the pressed button changes the
		// result.
		switch (this.type)
		{
			case 0:
			{
				Uri uri = Uri.parse("https://d.alipay.com");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				this.host.startActivity(intent);
			}
			break;

			default:
			{
				Uri uri = Uri.parse("https://d.alipay.com");
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				this.host.startActivity(intent);
			}
			break;			
		}
	}
}
